package com.welroto.features.driverssearch.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.ApiError;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;
import com.welroto.features.driverssearch.domain.DriversSearchRepository;
import com.welroto.model.entity.MessageEntity;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.util.NumberUtils;
import com.welroto.util.formatter.GeoCoordinatesFormat;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;

import java.util.List;

public class DriversSearchRepositoryImpl implements DriversSearchRepository {

	private final UserApi mUserApi;
	private final PreferenceManager mPreferenceManager;
	private final LatLng mDepartureLocation;
	private final Context mContext;
	private final long mOrderId;
	private final OrderApi mOrderApi;

	private PublishSubject<Boolean> mNewMessagesSubject = PublishSubject.create();
	private PublishSubject<Boolean> mRepeatSearchingSubject = PublishSubject.create();

	public DriversSearchRepositoryImpl(Context context,
	                                   PreferenceManager preferenceManager,
	                                   UserApi userApi,
	                                   OrderApi orderApi,
	                                   long orderId,
	                                   LatLng departureLocation) {

		mUserApi = userApi;
		mOrderApi = orderApi;
		mPreferenceManager = preferenceManager;
		mContext = context;
		mOrderId = orderId;
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mEventReceiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mEventReceiver, getIntentFilter());
		}

		mDepartureLocation = departureLocation;
	}

	private BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if ("com.welroto.client.getNewMessages".equals(action)) {
				mNewMessagesSubject.onNext(true);
			} else if ("com.welroto.client.BROADCAST_NOTIFY_REPEAT_SEARCHING".equals(action)) {
				String orderIdString = intent.getStringExtra("com.welroto.client.EXTRA_ORDER_ID");
				mRepeatSearchingSubject.onNext(isCurrentOrderId(orderIdString));
			}
		}
	};

	private boolean isCurrentOrderId(String orderIdString) {

		if (TextUtils.isEmpty(orderIdString)) {
			return false;
		}
		try {
			return Long.parseLong(orderIdString) == mOrderId;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private IntentFilter getIntentFilter() {

		IntentFilter filter = new IntentFilter("com.welroto.client.getNewMessages");
		filter.addAction("com.welroto.client.BROADCAST_NOTIFY_REPEAT_SEARCHING");
		return filter;
	}

	@Override
	public Observable<List<WrapResponseEntity.WrapEntity>> findDriversNearbyUser(double latMax, double lngMin, double latMin, double lngMax) {

		return mUserApi.findDriversNearbyUser(mPreferenceManager.getUserToken(),
				GeoCoordinatesFormat.formatDegrees(latMax + 0.005), GeoCoordinatesFormat.formatDegrees(lngMin - 0.005),
				GeoCoordinatesFormat.formatDegrees(latMin - 0.005), GeoCoordinatesFormat.formatDegrees(lngMax + 0.005))
				.map(WrapResponseEntity::getWrapped)
				.onErrorResumeNext((Throwable e) -> {return Observable.error(new ApiError(e));});
	}

	@Override
	public Single<Integer> getNewMessagesCount() {

		return Single.fromCallable(() -> {

			Realm realm = Realm.getDefaultInstance();

			long count = realm.where(MessageEntity.class).isNull("readDateTime").equalTo("destId", mPreferenceManager.getUserId()).count();

			realm.close();

			return NumberUtils.clampToInt(count);
		});
	}

	@Override
	public Observable<Integer> getNewMessagesEvent() {

		return mNewMessagesSubject.filter(b -> b).flatMap(b -> getNewMessagesCount().toObservable());
	}

	@Override
	public long getOrderId() {

		return mOrderId;
	}

	@Override
	public LatLng getDepartureLocation() {

		return mDepartureLocation;
	}

	@Override
	public Observable<OrderInfoResponseEntity> getOrderInfo() {

		return mOrderApi.getOrderInfo(mPreferenceManager.getUserToken(), mOrderId);
	}

	@Override
	public Observable<Boolean> getRepeatSearchingEvent() {

		return mRepeatSearchingSubject;
	}

	@Override
	public void release() {

		mContext.unregisterReceiver(mEventReceiver);
	}
}
