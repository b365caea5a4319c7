/*
 * Shows the driver search screen for one order: a map with nearby driver markers, a radar
 * animation, a status label, a cancel button, and chat and menu entries. The fragment is a passive
 * view: onViewCreated builds the feature component from the arguments, injects the presenter and
 * attaches itself. From then on, user input and map events go to DriversSearchPresenter, which
 * calls back through the DriversSearchView methods. The MapView gets each lifecycle call the
 * fragment gets, and the GoogleMap field is set only between onMapReady and onDestroyView.
 */
package com.welroto.features.driverssearch.presentation;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.map.UserMarker;
import com.welroto.features.driverssearch.di.DriversSearchComponent;
import com.welroto.features.driverssearch.presentation.dto.Driver;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.navigation.Navigation;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.modules.utils.Maps;
import com.welroto.ui.activity.ChatMembersListActivity;
import com.welroto.ui.view.ChatNewMessageView;
import com.welroto.util.GoogleMapsMarkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DriversSearchFragment
        extends BaseFragment
        implements GoogleMap.OnCameraIdleListener, OnMapReadyCallback, DriversSearchView {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String BUNDLE_ORDER_ID = "com.welroto.client.BUNDLE_ORDER_ID";
    private static final String BUNDLE_DEPARTURE_LOCATION = "com.welroto.client.BUNDLE_DEPARTURE_LOCATION";
    /**
     * Расширение видимой области карты с каждой стороны, в градусах
     */
    private static final double VISIBLE_REGION_DIVERGENT = 0.02713115198871344;

    /**
     * The view binder fills these fields and sets them back to null when it unbinds, so they are
     * usable only while the view exists.
     */
    @BindView(R.id.btnCancelOrder)
    Button mBtnCancel;

    @BindView(R.id.chatNewMessageView)
    ChatNewMessageView mChatNewMessageView;

    @BindView(R.id.ivNavMenu)
    ImageView mIvNavMenu;

    @BindView(R.id.lavRadar)
    LottieAnimationView mLavRadar;

    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.tv_drivers_search_label)
    TextView mTvDriversSearchLabel;

    /**
     * Маркеры водителей
     */
    List<UserMarker> mDriversMarkers = new ArrayList<>();
    /**
     * Assigned during injection in onViewCreated, before attachView; any presenter call before
     * that point would find it null.
     */
    DriversSearchPresenter mPresenter;
    /**
     * Объект {@link GoogleMap}, с помощью которого
     * выполняются все основные операции с GoogleMaps API
     */
    private GoogleMap mGoogleMap;

    /**
     * Packs the order id and departure point into the argument bundle; onViewCreated falls back to
     * an invalid id only when the id key is missing.
     */
    public static Fragment newInstance(long orderId, LatLng departureLocation) {
        final DriversSearchFragment driversSearchFragment = new DriversSearchFragment();
        final Bundle bundle = new Bundle();

        bundle.putLong(BUNDLE_ORDER_ID, orderId);
        bundle.putParcelable(BUNDLE_DEPARTURE_LOCATION, departureLocation);

        driversSearchFragment.setArguments(bundle);

        return driversSearchFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_drivers_search;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The feature cache is restored from the saved state before the component is built, so the
        // component receives the restored cache.
        final FeatureCache featureCache = getFeatureCache(this);
        featureCache.restoreState(savedInstanceState);

        final Bundle args = getArguments();

        // With no arguments or no id key, the order id becomes InvalidValues.invalidLong rather
        // than zero.
        final long orderId = args != null && args.containsKey(BUNDLE_ORDER_ID)
                ? args.getLong(BUNDLE_ORDER_ID)
                : InvalidValues.invalidLong;
        final LatLng departureLocation = args.getParcelable(BUNDLE_DEPARTURE_LOCATION);

        // Building and injecting the component must come before attachView and all presenter
        // calls, because this is where mPresenter is set.
        DriversSearchComponent
                .build(NabiApplication.getInstance().getAppComponent(), featureCache, orderId, departureLocation)
                .inject(this);

        mPresenter.attachView(this);

        // MapView needs onCreate before getMapAsync. The presenter hears onMapCreated now, and
        // onMapReady only later, once the GoogleMap is delivered.
        mMapView.onCreate(savedInstanceState);
        mPresenter.onMapCreated();
        mMapView.getMapAsync(this);

        // throttleFirst passes the first click and ignores clicks for the next 300 ms: taps at 0,
        // 100 and 350 ms give two cancel requests. Errors go to handleGetCancelReasonError, and
        // the subscription is handed to disposeOnDestroy.
        disposeOnDestroy(RxView.clicks(mBtnCancel)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    mPresenter.onCancelOrderClicked();
                }, this::handleGetCancelReasonError));
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused and stopped before the superclass and started and resumed after it.
        mMapView.onPause();

        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // After this the map field is null, so map-based view methods cannot work until a new view
        // gets onMapReady again.
        mMapView.onDestroy();
        mGoogleMap = null;

        super.onDestroyView();
    }

    @Override
    public void hideMenuUnreadMessagesLabel() {
        mIvNavMenu.setImageResource(R.drawable.ic_menu);
    }

    @Override
    public void moveCameraToLocation(LatLng location, float zoom) {
        final CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)
                .zoom(zoom)
                .build();

        // Reads mGoogleMap directly, so this works only between onMapReady and onDestroyView.
        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void navigateToChatView() {
        startActivity(new Intent(requireContext(), ChatMembersListActivity.class));
    }

    @Override
    public void onCameraIdle() {
        final VisibleRegion visibleRegion = mGoogleMap.getProjection().getVisibleRegion();
        // When there is no visible region, the method returns without notifying the presenter.
        if (visibleRegion == null) {
            return;
        }

        // Each corner is pushed outward by VISIBLE_REGION_DIVERGENT degrees: near corners move
        // south, far corners north, left corners west and right corners east. For example, a
        // nearLeft of 55.0, 37.0 becomes 55.0 minus the constant and 37.0 minus the constant.
        final LatLng BLDivergent = new LatLng(visibleRegion.nearLeft.latitude - VISIBLE_REGION_DIVERGENT,
                visibleRegion.nearLeft.longitude - VISIBLE_REGION_DIVERGENT);
        final LatLng BRDivergent = new LatLng(visibleRegion.nearRight.latitude - VISIBLE_REGION_DIVERGENT,
                visibleRegion.nearRight.longitude + VISIBLE_REGION_DIVERGENT);
        final LatLng TLDivergent = new LatLng(visibleRegion.farLeft.latitude + VISIBLE_REGION_DIVERGENT,
                visibleRegion.farLeft.longitude - VISIBLE_REGION_DIVERGENT);
        final LatLng TRDivergent = new LatLng(visibleRegion.farRight.latitude + VISIBLE_REGION_DIVERGENT,
                visibleRegion.farRight.longitude + VISIBLE_REGION_DIVERGENT);

        // LatLngBounds takes the south-west and north-east corners, and the widened bottom-left
        // and top-right corners fill those roles.
        final LatLngBounds latLngBounds = new LatLngBounds(BLDivergent, TRDivergent);

        final VisibleRegion correctedVisibleRegion =
                new VisibleRegion(BLDivergent, BRDivergent, TLDivergent, TRDivergent, latLngBounds);

        mPresenter.onChangeVisibleRegion(correctedVisibleRegion);
    }

    @OnClick
    public void onChatMessagesClicked() {
        mPresenter.onChatMessagesClicked();
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Stored before the presenter is notified, because view methods the presenter can call,
        // such as moveCameraToLocation and showDrivers, read this field.
        mGoogleMap = map;

        /* Цвета для гугл карт */
        Maps.setMapStyle(requireContext(), mGoogleMap);

        /* Отключаем элементы интерфейса карты */
        UiSettings mapUiSettings = mGoogleMap.getUiSettings();

        // Zoom buttons, toolbar, compass, my-location button and scrolling are turned off, so the
        // user cannot pan away from the position set through moveCameraToLocation.
        mapUiSettings.setZoomControlsEnabled(false);
        mapUiSettings.setMapToolbarEnabled(false);
        mapUiSettings.setCompassEnabled(false);
        mapUiSettings.setMyLocationButtonEnabled(false);
        mapUiSettings.setScrollGesturesEnabled(false);

        // Registering the idle listener here means visible-region updates begin only once the map
        // is ready.
        mGoogleMap.setOnCameraIdleListener(this);

        setMapPaddings(mGoogleMap);

        mPresenter.onMapReady();
    }

    /**
     * Устанавливаем отступы от границ карты
     *
     * @param map          Объкт карты
     */
    private void setMapPaddings(GoogleMap map) {
        // The bottom padding is the sum of two dimensions: for example, a 48 px button height plus
        // a 16 px margin gives 64 px.
        final Resources r = getResources();
        map.setPadding(
                r.getDimensionPixelSize(R.dimen.create_order_map_padding), // left
                r.getDimensionPixelSize(R.dimen.empty_size),               // top
                r.getDimensionPixelSize(R.dimen.create_order_map_padding), // right
                r.getDimensionPixelSize(R.dimen.button_height)
                        + r.getDimensionPixelOffset(R.dimen.margin_vertical_default));
    }

    @OnClick
    void onMenuClicked() {
        mPresenter.onNavMenuClicked();
    }

    @Override
    public void openMenu() {
        // The drawer opens only when the host activity implements Navigation; otherwise the call
        // does nothing.
        final FragmentActivity activity = requireActivity();
        if (activity instanceof Navigation) {
            ((Navigation) activity).openNavDrawer();
        }
    }

    /**
     * Изменяем размеры маркеров доставщиков
     */
    @Override
    public void resizeDriversMarkers() {
        // Each marker gets a bitmap sized for the current zoom from its own icon id. A null bitmap
        // leaves that marker's icon unchanged, and a non-null one is recycled once it has been set
        // as the icon.
        for (final UserMarker driversMarker : mDriversMarkers) {
            final Bitmap bitmap = GoogleMapsMarkerUtils
                    .getMarkerBitmapForZoom(requireContext(), driversMarker.getIconId(), mGoogleMap.getCameraPosition().zoom);

            if (bitmap != null) {
                driversMarker.userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                bitmap.recycle();
            }
        }
    }

    @Override
    public void setCancelOrderFeatureEnabled(boolean isEnabled) {
        mBtnCancel.setEnabled(isEnabled);
    }

    /**
     * Отображение траспорта на карте
     *
     * @param drivers Список доставщиков
     */
    @Override
    public void showDrivers(List<Driver> drivers) {
        // Обновляем координаты доставщиков
        // Если доставщнки закончились, убираем их с карты
        for (final Iterator<UserMarker> mDriversMarker = mDriversMarkers.iterator();
             mDriversMarker.hasNext(); ) {

            // First pass: a marker whose user id appears in the new list is animated toward the
            // new position. A marker with no match is removed from the map and, through the
            // iterator, from mDriversMarkers without breaking the loop.
            final UserMarker driver = mDriversMarker.next();
            // Null entries in drivers are skipped during matching.
            final Optional<Driver> optionalDriverOptional = Iterables.tryFind(drivers,
                    entity -> entity != null && driver.idUser == entity.getId());

            if (optionalDriverOptional.isPresent()) {
                final Driver d = optionalDriverOptional.get();
                final LatLng latLng = new LatLng(d.getLatitude(), d.getLongitude());
                driver.startCustomMarkerInterpolate(latLng, mGoogleMap.getProjection());
            } else {
                driver.userMarker.remove();
                mDriversMarker.remove();
            }
        }

        // Добавляем новых доставщиков
        for (final Driver driver : drivers) {
            // Second pass: a driver with no marker yet gets one at its position and bearing, with
            // the icon sized for the current zoom. Example: markers for ids 1 and 2 and a list
            // with ids 2 and 3 leave marker 2 moved, marker 1 removed and marker 3 added.
            final Optional<UserMarker> optionalDriverMarker =
                    Iterables.tryFind(mDriversMarkers,
                            entity -> entity != null && entity.idUser == driver.getId());
            if (!optionalDriverMarker.isPresent()) {
                final MarkerOptions options =
                        UserMarker.createMarkerOptions(
                                new LatLng(driver.getLatitude(), driver.getLongitude()),
                                R.drawable.ic_marker_driver,
                                driver.getBearing(),
                                mGoogleMap.getCameraPosition().zoom, requireContext());

                final Marker d = mGoogleMap.addMarker(options);
                final UserMarker userMarker =
                        new UserMarker(driver.getId(), d);
                userMarker.setIconResId(R.drawable.ic_marker_driver);

                mDriversMarkers.add(userMarker);
            }
        }
    }

    @Override
    public void showMenuUnreadMessagesLabel() {
        mIvNavMenu.setImageResource(R.drawable.ic_menu_with_notice);
    }

    /**
     * Показать количество новых сообщений
     * @param newMessagesCount Количество новых сообщений
     */
    @Override
    public void showNewMessagesCount(int newMessagesCount) {
        mChatNewMessageView.setCount(newMessagesCount);
    }

    @Override
    public void showSearchingInitialLabel() {
        mTvDriversSearchLabel.setText(getString(R.string.label_searching_for_driver_initial));
    }

    @Override
    public void showSearchingRepeatLabel() {
        mTvDriversSearchLabel.setText(getString(R.string.label_searching_for_driver_repeat));
    }

    @Override
    public void startRadarAnimation() {
        // The presenter starts and stops the radar through this method and stopRadarAnimation.
        mLavRadar.playAnimation();
    }

    @Override
    public void stopRadarAnimation() {
        mLavRadar.cancelAnimation();
    }

    /**
     * Error handler of the cancel click stream; it only logs the throwable.
     */
    private void handleGetCancelReasonError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
