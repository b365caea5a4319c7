/*
 * Lazily created singleton that keeps the map's visible region sized around a centre, using a
 * radius picked from a resource array of kilometre values whose index is saved in preferences.
 * Location changes from LocationProvider recentre the region once the device leaves a small area,
 * and radius changes resize the region around its current centre. Each change is pushed through a
 * BehaviorSubject delivered on the main thread, so a new subscriber first gets the latest update.
 * init must run first because it loads the radius values and creates the dispatcher, and a region
 * must exist before a radius change.
 */
package com.welroto.controller.map;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.R;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.MapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class WrapRadiusController implements LocationProvider.ObserverLocation
{
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static WrapRadiusController instance;

	private int[] kmValues;

	/**
	 * Index into kmValues, loaded from and saved to preferences; getKilometreValue assumes it is
	 * in range.
	 */
	private int currentIndex;

	public static WrapRadiusController getInstance()
	{
		if (instance == null)
		{
			instance = new WrapRadiusController();
		}
		return instance;
	}

	/**
	 * Replays its last item to new subscribers; once onError is called the subject ends and later
	 * onNext calls reach no one.
	 */
	private BehaviorSubject<LocationAndRegionUpdater> dispatcher;

	private VisibleRegion visibleRegion;
	private Location lastLocation;

	public interface LocationAndRegionUpdater
	{
		Location getLocation();

		VisibleRegion getVisibleRegion();

		int getTypeOfUpdate();
	}

	/**
	 * Values returned by getTypeOfUpdate; location-driven pushes use -1, which is neither
	 * constant.
	 */
	public static final int VISIBLE_REGION_UPDATE = 0;
	public static final int LOCATION_UPDATE = 1;

	public void init(Context context)
	{
		LocationProvider.getInstance().registerObserver(this);
		setRadius(context);
		dispatcher = BehaviorSubject.create();
	}

	public void setRadius(Context context)
	{
		// For example, with an array of 1, 5 and 10 and a saved index of 1, the radius is 5 km.
		kmValues = context.getResources().getIntArray(R.array.kilometres);
		currentIndex = SharedPreferencesWork.getInstance().getOrderRadius();
	}

	public void subscribeToVisibleRegionUpdates(Observer<LocationAndRegionUpdater> subscriber)
	{
		dispatcher.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
	}

	public Observable<LocationAndRegionUpdater> getObservable()
	{
		return dispatcher.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public void notifyAboutError(Throwable ex)
	{
		dispatcher.onError(ex);
	}

	public void updateVisibleRegion(int kmValue)
	{
		// Keeps the current centre, so visibleRegion must already be set by initVisibleRegion or a
		// location update.
		visibleRegion = MapUtils.visibleRegionAround(
				kmValue, visibleRegion.latLngBounds.getCenter()
		);
		pushNewVisibleRegion();
	}

	public void updateVisibleRegion(Location location)
	{
		// A fix is accepted only when it lies outside the small area around the last accepted fix,
		// so small jitter is not pushed; lastLocation changes only on accepted fixes.
		if (MapUtils.isOutsideSmallArea(location, lastLocation) && location != null)
		{
			lastLocation = location;
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

			visibleRegion = MapUtils.visibleRegionAround(getKilometreValue(), latLng);
			pushNewLocationAndVisibleRegion();
		}
	}

	public VisibleRegion getVisibleRegion()
	{
		return visibleRegion;
	}

	/**
	 * The returned object captures the values at call time, so later field changes do not alter an
	 * update already pushed.
	 */
	private LocationAndRegionUpdater getTypedUpdater(Location location, VisibleRegion region, int type)
	{
		return new LocationAndRegionUpdater()
		{
			@Override
			public Location getLocation()
			{
				return location;
			}

			@Override public VisibleRegion getVisibleRegion()
			{
				return region;
			}

			@Override public int getTypeOfUpdate()
			{
				return type;
			}
		};
	}

	private void pushNewVisibleRegion()
	{
		dispatcher.onNext(getTypedUpdater(lastLocation, visibleRegion, VISIBLE_REGION_UPDATE));
	}

	private void pushNewLocationAndVisibleRegion()
	{
		dispatcher.onNext(getTypedUpdater(lastLocation, visibleRegion, -1));
	}

	private void pushNewLocation()
	{
		dispatcher.onNext(getTypedUpdater(lastLocation, visibleRegion, LOCATION_UPDATE));
	}

	/**
	 * The given region is rebuilt around its own centre at the current radius, which pushes an
	 * update, and is then pushed again, so subscribers get two VISIBLE_REGION_UPDATE items;
	 * exceptions such as a null region are printed and swallowed.
	 */
	public void initVisibleRegion(VisibleRegion visibleRegion)
	{
		try
		{
			this.visibleRegion = visibleRegion;
			updateVisibleRegion(getKilometreValue());
			pushNewVisibleRegion();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getKilometreValue()
	{
		return kmValues[currentIndex];
	}

	public int[] getKmValues()
	{
		return kmValues;
	}

	public void setNewIndexOfKilometre(int currentIndex)
	{
		this.currentIndex = currentIndex;
		// Saved so that setRadius restores it on the next init.
		SharedPreferencesWork.getInstance().setOrderRadius(currentIndex);
	}

	public int getLengthOfKmValues()
	{
		return kmValues.length;
	}

	public void setNewIndexOfKilometreWithPublish(int currentIndex)
	{
		try
		{
			// The region is resized before the index is stored, so if the index is out of range
			// the exception is printed and the index stays unchanged and unsaved.
			updateVisibleRegion(kmValues[currentIndex]);
			setNewIndexOfKilometre(currentIndex);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void onLocationChangeReaction(Location location, int groupMove)
	{
		// groupMove is ignored, and each change goes through the small-area check.
		updateVisibleRegion(location);
	}

	@Override public void onReceiveRequestedLocation(Location location)
	{
	}
}
