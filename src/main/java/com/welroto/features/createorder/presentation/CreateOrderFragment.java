/*
 * Runs the order-creation screen. It combines a map showing route point markers, live driver
 * markers and an animated route with sliding search and confirm-departure panels and a bottom
 * order form hosted as a child fragment. onCreate builds a DI component from the
 * OrderConfiguration argument and a feature cache and injects the fields, and onViewCreated
 * attaches the presenter. From then on the presenter drives the screen through the CreateOrderView
 * methods, while clicks, camera events, permission results, address-picker results and form height
 * changes are passed back to it. The map arrives asynchronously: mGoogleMap is set in onMapReady
 * and cleared in onDestroyView, and most map-using methods dereference it directly, so they must
 * be called between those two points. MapView lifecycle calls are forwarded from the matching
 * fragment callbacks.
 */
package com.welroto.features.createorder.presentation;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.map.UserMarker;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.createorder.di.CreateOrderComponent;
import com.welroto.features.createorder.presentation.dto.Driver;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.features.createorder.utils.RouteAnimator;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.chooseaddress.ChooseAddressFeatureApi;
import com.welroto.modules.core.features.createorder.OrderConfiguration;
import com.welroto.modules.core.features.navigation.Navigation;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.modules.utils.Maps;
import com.welroto.ui.activity.ChatMembersListActivity;
import com.welroto.ui.activity.PreOrderListActivity;
import com.welroto.ui.dialog.NotificationDialog;
import com.welroto.ui.dialog.PromoReferralDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.view.CenteredZoomingMapView;
import com.welroto.ui.view.ChatNewMessageView;
import com.welroto.ui.view.MarkerContentView;
import com.welroto.util.GoogleMapsMarkerUtils;
import com.welroto.util.IntentUtils;
import com.welroto.util.Screens;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.image.BitmapUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the presenter's view and as the map's camera listener; the presenter decides what to
 * show, and this class turns its commands into map and widget changes and reports user actions
 * back.
 */
public class CreateOrderFragment extends BaseFragment implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        OnMapReadyCallback,
        CreateOrderView {

    private static final String EXTRA_ORDER_CONFIGURATION = "com.welroto.client.EXTRA_ORDER_CONFIGURATION";
    private static final String TRANSLATION_Y = "translationY";
    /**
     * Panel animation length in milliseconds; the empty duration of 0 makes the same animators
     * jump straight to their end value when no animation is asked for.
     */
    private static final int ANIMATION_DURATION = 250;
    private static final int ANIMATION_EMPTY_DURATION = 0;
    /**
     * Share of the screen height, in percent, that must remain above the order form for
     * changeMapConfiguration to move the camera at all.
     */
    private static final int MAP_MIN_VISIBLE_REGION_HEIGHT_IN_PERCENT = 30;
    /**
     * Offset in degrees pushed outward onto each corner of the visible region before onCameraIdle
     * reports it to the presenter.
     */
    private static final double MAP_ZONE_COEF = 0.02713115198871344;

    @Inject
    CreateOrderPresenter mPresenter;
    @Inject
    CreateOrderInnerFeatureApi mCreateOrderInnerFeatureApi;
    @Inject
    OrderFormFeatureApi mOrderFormFeatureApi;
    @Inject
    ChooseAddressFeatureApi mChooseAddressFeatureApi;

    @BindView(R.id.mapView)
    CenteredZoomingMapView mMapView;
    @BindView(R.id.flOrderForm)
    FrameLayout mFlOrderForm;
    @BindView(R.id.mBtnConfirmDeparture)
    Button mBtnConfirmDeparture;
    @BindView(R.id.mBtnUserLocation)
    ImageButton mBtnUserLocation;
    @BindView(R.id.cvConfirmAddress)
    CardView mCvConfirmAddress;
    @BindView(R.id.mIvConfirmDepartureMarker)
    ImageView mIvConfirmDepartureMarker;
    @BindView(R.id.cvSearch)
    CardView mCvSearch;
    @BindView(R.id.flFormFrame)
    FrameLayout mFlFormFrame;
    @BindView(R.id.mTvConfirmDepartureAddress)
    TextView mTvConfirmDepartureAddress;
    @BindView(R.id.mChatNewMessageView)
    ChatNewMessageView mChatNewMessageView;
    @BindView(R.id.ivNavMenu)
    ImageView mIvNavMenu;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mTvFutureRidesCount)
    TextView mTvFutureRidesCount;
    @BindView(R.id.mIvGift)
    ImageButton mIvGift;
    @BindView(R.id.mIvFutureRides)
    ImageButton mIvFutureRides;

    /**
     * Panel animators are kept in fields so onDestroyView can cancel any that are still running;
     * each show or hide call replaces the previous instance.
     */
    private ObjectAnimator mConfirmAddressPanelAnimation;
    private ObjectAnimator mSearchDestinationAnimation;
    private GoogleMap mGoogleMap;
    /**
     * True when the last camera move was started by a user gesture; set in onCameraMoveStarted and
     * handed to the presenter with the next idle event.
     */
    private boolean mUserMapMoved;
    private RouteAnimator mRouteAnimator = new RouteAnimator();
    /**
     * One marker per driver id, kept in step with the latest driver list by showDrivers.
     */
    private List<UserMarker> mDriversMarkers = new ArrayList<>();
    /**
     * Route point markers in order: index 0 is the departure, the last one is the destination, and
     * any in between are stops.
     */
    private List<Marker> mPoints = new ArrayList<>();

    /**
     * Arrival time in milliseconds drawn on the destination marker; InvalidValues.invalidLong
     * selects the plain destination icon instead.
     */
    private long mTimeDestination = 0;
    /**
     * Intrinsic pixel height of the destination marker drawable, used to pad camera bounds so
     * markers at the edge are not cut off; stays 0 if the drawable cannot be loaded.
     */
    private int mMarkerHeight;
    private RxPermissions mRxPermissions;
    private SimpleProgressDialog mReferralCodeLoadingProgressDialog;
    private SimpleProgressDialog mCreateOrderLoadingProgressDialog;

    /**
     * The configuration travels in the arguments so it survives fragment recreation; onCreate
     * reads it back under the same key.
     */
    public static Fragment newInstance(OrderConfiguration orderConfiguration) {
        CreateOrderFragment fragment = new CreateOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ORDER_CONFIGURATION, orderConfiguration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it is ready before onViewCreated or a location-button click issues a
        // permission request.
        mRxPermissions = new RxPermissions(this);

        Bundle arguments = getArguments();
        // When the arguments or the configuration entry are missing, the host activity is asked to
        // finish and the case is logged.
        if (arguments != null && arguments.containsKey(EXTRA_ORDER_CONFIGURATION)) {
            // nothing
        } else {
            requireActivity().finish();
            Timber.d("Create order feature not has configuration");
        }

        OrderConfiguration orderConfiguration = arguments.getParcelable(EXTRA_ORDER_CONFIGURATION);

        // The feature cache restores its state from the saved bundle before the component is built
        // with it, so the objects injected next see the restored state.
        FeatureCache featureCache = getFeatureCache(this);
        featureCache.restoreState(savedInstanceState);

        // Fills every @Inject field; all presenter and feature-API calls in this class depend on
        // this having run.
        CreateOrderComponent.build(NabiApplication.getInstance().getAppComponent(), featureCache, orderConfiguration).inject(this);

        // подписка на рост формы
        disposeOnDestroy(mOrderFormFeatureApi.getFormHeightChangedEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(formHeight -> {
                    mPresenter.onFormHeightChanged(formHeight);
                }, Timber::e));

        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_place_dest);
        if (drawable != null) {
            mMarkerHeight = drawable.getIntrinsicHeight();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_create_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form frame stays invisible until showOrderForm makes it visible.
        mFlFormFrame.setVisibility(View.INVISIBLE);

        // Adjust-resize lets the layout shrink when the soft keyboard opens, so the form's inputs
        // are not hidden behind it.
        Window window = requireActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The presenter is attached and registered as a lifecycle observer before the map starts
        // loading, so it is ready for onMapCreated now and for onMapReady later.
        mPresenter.attachView(this);
        getLifecycle().addObserver(mPresenter);
        // MapView needs its onCreate with the saved state before getMapAsync; the GoogleMap then
        // arrives through onMapReady.
        mMapView.onCreate(savedInstanceState);
        mPresenter.onMapCreated();
        mMapView.getMapAsync(this);

        // A request is made only when either location permission is missing; if it is refused, the
        // app settings screen is opened instead.
        if (!isLocationPermissionsGranted()) {
            disposeOnDestroy(mRxPermissions.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            mPresenter.onLocationPermissionsGranted();
                        } else {
                            IntentUtils.openSettings(requireContext());
                        }
                    }));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the address picker are handled, matched by the request code the
        // feature API provides. An OK result with a parsed address updates the addresses; an OK
        // result without one, or any other result code, is reported as a cancel.
        if (mChooseAddressFeatureApi.getRequestCode() == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ChooseAddress address = mChooseAddressFeatureApi.getChooseAddressFromIntent(data);

                if (address != null) {
                    mPresenter.onAddressesChanged(address);
                } else {
                    mPresenter.onAddressesChangeCanceled();
                }
            } else {
                mPresenter.onAddressesChangeCanceled();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and resume reach the MapView after super, while pause and stop reach it before
        // super, so the map runs only inside the fragment's active phase.
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The MapView stores its state in the same bundle that onViewCreated later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        // After this the map object is gone; setAutoDetectUserLocationOnMap checks for null, but
        // the other map methods need onMapReady to have run again.
        mMapView.onDestroy();
        mGoogleMap = null;

        // Running animators and open progress dialogs are stopped so they do not outlive the view
        // they belong to.
        if (mConfirmAddressPanelAnimation != null) {
            mConfirmAddressPanelAnimation.cancel();
        }

        if (mSearchDestinationAnimation != null) {
            mSearchDestinationAnimation.cancel();
        }

        if (mReferralCodeLoadingProgressDialog != null) {
            mReferralCodeLoadingProgressDialog.dismiss();
        }

        if (mCreateOrderLoadingProgressDialog != null) {
            mCreateOrderLoadingProgressDialog.dismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void changeMapConfiguration(MapConfiguration mapConfiguration) {
        // Sets map padding so the area under the order form is left out, then moves the camera to
        // the points only when enough screen remains. Example: on a 2000 px screen a 1400 px form
        // gives percent 30, which is not above 30, so only the padding changes; an 800 px form
        // gives 60 and the camera animates.
        Resources resources = getResources();

        int mapPadding = resources.getDimensionPixelSize(R.dimen.create_order_map_padding);
        float formHeight = mapConfiguration.getFormHeight();
        float windowHeight = Screens.getScreenHeight(requireActivity());
        float percent = (windowHeight - formHeight) / windowHeight * 100;
        int emptyPadding = resources.getDimensionPixelOffset(R.dimen.empty_size);
        int orderFormHeight = (int) formHeight;

        // Bottom padding equal to the form height makes camera centering and bounds fitting work
        // inside the strip above the form.
        mGoogleMap.setPadding(mapPadding, emptyPadding, mapPadding, orderFormHeight);

        List<PlaceInfo> placeInfos = mapConfiguration.getPoints();
        boolean animationEnabled = !placeInfos.isEmpty() && percent > MAP_MIN_VISIBLE_REGION_HEIGHT_IN_PERCENT;

        if (animationEnabled) {
            // A single point is centred at zoom 16.5; two or more points are fitted together with
            // every route vertex so that the whole route stays in view.
            if (placeInfos.size() == 1) {               // обычная анимация
                LatLng point = placeInfos.get(0).getLocation();
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(point)
                        .zoom(16.5F)
                        .build();

                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {                                              // анимация с несколькими точками
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int padding;
                for (PlaceInfo info : placeInfos) {
                    builder.include(info.getLocation());
                }

                List<LatLng> route = mapConfiguration.getRoute();
                for (LatLng point : route) {
                    builder.include(point);
                }

                // When half the screen or less is free, half the marker height plus 20 dp is used
                // as the edge margin, otherwise plus 5 dp. Example: a 96 px marker at density 3
                // gives 48 + 60 = 108 px in the first case and 48 + 15 = 63 px in the second.
                if (percent <= 50) {
                    padding = mMarkerHeight / 2 + Screens.dpToPx(requireContext(), 20);
                } else {
                    padding = mMarkerHeight / 2 + Screens.dpToPx(requireContext(), 5);
                }

                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngBounds(builder.build(), padding);

                mGoogleMap.animateCamera(cameraUpdate);
            }
        }
    }

    @Override
    public void clearDestinationTime() {
        // Stores the invalid value and redraws the last point marker, which then shows the plain
        // destination icon without a time.
        mTimeDestination = InvalidValues.invalidLong;
        setDestinationTime(mTimeDestination);
    }

    @Override
    public void formBack() {
        mOrderFormFeatureApi.back(getChildFragmentManager());
    }

    @Override
    public void hideConfirmDepartureFeature() {
        mBtnConfirmDeparture.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideConfirmDepartureMarker() {
        mIvConfirmDepartureMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideConfirmDeparturePanel(boolean animated) {

        // Slides the card up by its top margin, its height and one default vertical margin, which
        // puts its bottom edge above the top of the parent. Example: a top margin of 48, a height
        // of 56 and a margin of 16 give translationY -120 px. Visibility is left unchanged, so the
        // card stays laid out off-screen.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCvConfirmAddress.getLayoutParams();
        Resources resources = getResources();
        int height = resources.getDimensionPixelOffset(R.dimen.create_order_search_confirm_panel_height);
        int margin = resources.getDimensionPixelSize(R.dimen.margin_vertical_default);

        int translationY = -(layoutParams.topMargin + height + margin);

        mConfirmAddressPanelAnimation =
                ObjectAnimator.ofFloat(mCvConfirmAddress, TRANSLATION_Y, translationY);

        mConfirmAddressPanelAnimation.setDuration(animated ? ANIMATION_DURATION : ANIMATION_EMPTY_DURATION);
        mConfirmAddressPanelAnimation.setInterpolator(new DecelerateInterpolator());
        mConfirmAddressPanelAnimation.start();
    }

    @Override
    public void hideCreateOrderLoadingProgress() {
        // The reference is nulled after dismissal so the next showCreateOrderLoadingProgress
        // creates and shows a fresh dialog; a repeated hide does nothing.
        if (mCreateOrderLoadingProgressDialog != null) {
            mCreateOrderLoadingProgressDialog.dismiss();
            mCreateOrderLoadingProgressDialog = null;
        }
    }

    @Override
    public void hideFutureRides() {
        // GONE frees the layout space of both the icon and its counter, whereas showFutureRides
        // may make only the counter INVISIBLE.
        mIvFutureRides.setVisibility( View.GONE );
        mTvFutureRidesCount.setVisibility( View.GONE );
    }

    @Override
    public void hideGift() {
        mIvGift.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideMenuUnreadMessagesLabel() {
        mIvNavMenu.setImageResource(R.drawable.ic_menu);
    }

    @Override
    public void hideNavMenu() {
        mIvNavMenu.setVisibility(View.GONE);
    }

    @Override
    public void hideOrderForm() {
        // The form frame is hidden only when the slide animation ends, so the form remains visible
        // while it moves out.
        Animation mInDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom);
        mInDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFlFormFrame.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFlOrderForm.startAnimation(mInDownAnimation);

        // The frame's bottom margin is switched to margin_12 here and back to margin_4 in
        // showOrderForm.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFlFormFrame.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_12);
        mFlFormFrame.setLayoutParams(layoutParams);
    }

    @Override
    public void hidePoints() {
        // Every route marker is taken off the map and the list is emptied, so the next showPoints
        // builds all markers anew with their types.
        for (Marker marker : mPoints) {
            marker.remove();
        }

        mPoints.clear();

        Timber.d("hidePoints");
    }

    @Override
    public void hideSearchDestinationPanel(boolean animated) {

        // Same off-screen translation as hideConfirmDeparturePanel, applied to the search card.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCvSearch.getLayoutParams();
        Resources resources = getResources();
        int height = resources.getDimensionPixelOffset(R.dimen.create_order_search_confirm_panel_height);
        int margin = resources.getDimensionPixelSize(R.dimen.margin_vertical_default);

        int translationY = -(layoutParams.topMargin + height + margin);

        mSearchDestinationAnimation =
                ObjectAnimator.ofFloat(mCvSearch, TRANSLATION_Y, translationY);

        mSearchDestinationAnimation.setDuration(animated ? ANIMATION_DURATION : ANIMATION_EMPTY_DURATION);
        mSearchDestinationAnimation.setInterpolator(new DecelerateInterpolator());
        mSearchDestinationAnimation.start();
    }

    @Override
    public void hideSendReferralCodeLoadingProgress() {
        if (mReferralCodeLoadingProgressDialog != null) {
            mReferralCodeLoadingProgressDialog.dismiss();
            mReferralCodeLoadingProgressDialog = null;
        }
    }

    @Override
    public boolean isFormBackSupport() {
        return mOrderFormFeatureApi.isBackSupport(getChildFragmentManager());
    }

    @Override
    public boolean isLocationPermissionsGranted() {
        // Both fine and coarse location must be granted; either one alone yields false.
        return ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void moveCameraToLocation(Location location, float zoom, boolean inMove) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(zoom)
                .build();
        // With inMove the camera animates to the target; without it the camera jumps there at
        // once.
        if (inMove) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void navigateToChatView() {
        startActivity(new Intent(requireContext(), ChatMembersListActivity.class));
    }

    @Override
    public void navigateToChooseAddressView(ChooseAddress chooseAddress) {
        // The picker's result returns through onActivityResult under the feature API's request
        // code.
        mChooseAddressFeatureApi.show(this, chooseAddress);
    }

    @Override
    public void navigateToFutureRidesView() {
        startActivity(new Intent(requireContext(), PreOrderListActivity.class));
    }

    @Override
    public void navigateToPromoReferralView() {
        PromoReferralDialog promoReferralDialog = PromoReferralDialog.newInstance();
        // The dialog's promo code stream is subscribed before the dialog is added, and each
        // submitted code is sent to the presenter; the subscription is disposed with the fragment.
        disposeOnDestroy(promoReferralDialog.getPromoCodeObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mPresenter.onReferralCodeSubmitClicked(s);
                }));

        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        requireFragmentManager()
                .beginTransaction()
                .add(promoReferralDialog, PromoReferralDialog.class.getName())
                .commitAllowingStateLoss();
    }

    @OnClick
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick
    void onMenuClicked() {
        mPresenter.onNavMenuClicked();
    }

    @Override
    public void onCameraIdle() {
        try {
            // The centre of the visible bounds is packed into a Location and reported together
            // with whether the move came from a gesture.
            Projection projection = mGoogleMap.getProjection();
            LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;
            LatLng target = visibleBounds.getCenter();
            Location center = new Location("centerMap");
            center.setLatitude(target.latitude);
            center.setLongitude(target.longitude);
            mPresenter.onMapMoved(center, mUserMapMoved);


            //необходимо для определения зоны видимости карты
            VisibleRegion visibleRegion1 = mGoogleMap.getProjection().getVisibleRegion();
            if (visibleRegion1 != null) {
                LatLng nearLeft = new LatLng(visibleRegion1.nearLeft.latitude - MAP_ZONE_COEF, visibleRegion1.nearLeft.longitude - MAP_ZONE_COEF);
                LatLng farLeft = new LatLng(visibleRegion1.nearRight.latitude - MAP_ZONE_COEF, visibleRegion1.nearRight.longitude + MAP_ZONE_COEF);
                LatLng nearRight = new LatLng(visibleRegion1.farLeft.latitude + MAP_ZONE_COEF, visibleRegion1.farLeft.longitude - MAP_ZONE_COEF);
                LatLng farRight = new LatLng(visibleRegion1.farRight.latitude + MAP_ZONE_COEF, visibleRegion1.farRight.longitude + MAP_ZONE_COEF);
                LatLngBounds latLngBounds = new LatLngBounds(nearLeft, farRight);
                VisibleRegion visibleRegion2 = new VisibleRegion(nearLeft, farLeft, nearRight, farRight, latLngBounds);
                mPresenter.onChangeVisibleRegion(visibleRegion2);
            }


        } catch (Exception ex) {
            // Any exception from the projection or the presenter is logged here instead of
            // escaping the map callback.
            Timber.e(ex);
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // A gesture means the user has taken over the camera, so the location button shows the
        // not-detected icon and the next idle event reports a user move; API or animation moves
        // clear the flag.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            setUserLocationDetected(false);
            mUserMapMoved = true;
        } else {
            mUserMapMoved = false;
        }
    }

    @OnClick
    public void onChatMessagesClicked() {
        mPresenter.onChatMessagesClicked();
    }

    @OnClick
    public void onConfirmDepartureClicked() {
        mPresenter.onConfirmDepartureClicked();
    }

    @OnClick
    public void onFutureRidesClicked() {
        mPresenter.onFutureRidesClicked();
    }

    @OnClick
    public void onGiftClicked() {
        mPresenter.onGiftClicked();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because the presenter's onMapReady, called last, may at once
        // issue map commands through this view.
        mGoogleMap = googleMap;

        Maps.setMapStyle(requireContext(), mGoogleMap);

        UiSettings uiSettings = mGoogleMap.getUiSettings();
        // The built-in zoom, toolbar, compass and my-location buttons are switched off; the layout
        // supplies its own location button.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        mGoogleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);
        mGoogleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) this);
        mMapView.setGoogleMap(googleMap);

        // The my-location layer is enabled now if permissions are already granted; otherwise it
        // waits until setAutoDetectUserLocationOnMap is called again.
        setAutoDetectUserLocationOnMap();

        mPresenter.onMapReady();
    }

    @OnClick
    public void onSearchDestinationClicked() {
        mPresenter.onSearchDestinationPanelClicked();
    }

    @OnClick
    public void onUserLocationClicked() {
        // requestEach emits one result per permission, so the presenter callbacks can run once for
        // coarse and once for fine location. A refusal that still allows a rationale leads to the
        // rationale path, and any other refusal goes to onLocationPermissionsDenied.
        disposeOnDestroy(mRxPermissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        mPresenter.onLocationPermissionsGranted();
                        mPresenter.onUserLocationClicked();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        mPresenter.onShouldShowLocationPermissionRationale();
                    } else {
                        mPresenter.onLocationPermissionsDenied();
                    }
                }, Timber::e));
    }

    @Override
    public void openLocationSettings() {
        IntentUtils.openSettings(requireContext());
    }

    @Override
    public void openMenu() {
        FragmentActivity activity = requireActivity();
        // Drawer actions apply only when the host activity implements Navigation; otherwise the
        // call does nothing.
        if (activity instanceof Navigation) {
            ((Navigation) activity).openNavDrawer();
        }
    }

    /**
     * Called by the host to handle back; returns the presenter's answer, or false while injection
     * has not happened yet.
     */
    public boolean popBackStack() {
        if (mPresenter != null) {
            return mPresenter.onBackStack();
        } else {
            return false;
        }
    }

    @Override
    public void releaseForm() {
        // The form release runs on the io scheduler and its completion is observed on the main
        // thread; nothing is done on completion, and errors are logged.
        disposeOnDestroy(mOrderFormFeatureApi.release(getChildFragmentManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {

                }, Timber::e));
    }

    @Override
    public void removeRoute() {
        Timber.d("removeRoute");
        mRouteAnimator.removeRoute();
    }

    @Override
    public void resetMapPaddings() {
        // Restores the default side padding and removes top and bottom padding, so the full map
        // height is used again.
        Resources resources = getResources();
        mGoogleMap.setPadding(
                resources.getDimensionPixelSize(R.dimen.create_order_map_padding),             //left
                resources.getDimensionPixelSize(R.dimen.empty_size),                           //top
                resources.getDimensionPixelSize(R.dimen.create_order_map_padding),             //right
                resources.getDimensionPixelSize(R.dimen.empty_size));                          //bottom
    }

    @Override
    public void resizeDriversMarkers() {
        // Each driver icon is rebuilt for the current zoom level; if no bitmap comes back, that
        // marker keeps its old icon.
        for (UserMarker marker : mDriversMarkers) {
            Bitmap smallMarker = GoogleMapsMarkerUtils.getMarkerBitmapForZoom(
                    requireContext(),
                    marker.getIconId(),
                    mGoogleMap.getCameraPosition().zoom);

            if (smallMarker != null) {
                marker.userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                smallMarker.recycle();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void setAutoDetectUserLocationOnMap() {
        // setMyLocationEnabled requires the location permissions, hence the lint suppression and
        // the explicit check; before onMapReady, or after onDestroyView, the call does nothing.
        if (mGoogleMap != null && isLocationPermissionsGranted()) {
            mGoogleMap.setMyLocationEnabled(true);
        }
    }


    @Override
    public void setBackFeatureEnabled(boolean enable) {
        mIvBack.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConfirmDepartureFeatureEnabled(boolean enable) {
        mBtnConfirmDeparture.setEnabled(enable);
    }

    @Override
    public void setConfirmDepartureMapPaddings() {
        Resources resources = getResources();
        // Bottom padding of one button height plus a vertical margin shifts the map's effective
        // centre up, above the confirm button.
        int gmsPadding = resources.getDimensionPixelSize(R.dimen.create_order_map_padding);        // отступ от краев экрана
        int gmsPaddingTop = resources.getDimensionPixelSize(R.dimen.empty_size);
        int mapPadding = resources.getDimensionPixelSize(R.dimen.create_order_map_padding);
        int buttonPadding = resources.getDimensionPixelSize(R.dimen.button_height);
        int marginPadding = resources.getDimensionPixelOffset(R.dimen.margin_vertical_default);

        mGoogleMap.setPadding(gmsPadding, gmsPaddingTop, mapPadding, buttonPadding + marginPadding);
    }

    @Override
    public void setDestinationTime(long timeMillis) {
        // Expects mPoints to hold at least one marker and treats the last one as the destination.
        // The time is also stored so that destination icons built later by showPoints carry it.
        int size = mPoints.size();
        Marker marker = mPoints.get(size - 1);
        Bitmap bitmap = getDestinationMarkerBitmap(timeMillis, R.drawable.ic_orange_marker_empty);
        mTimeDestination = timeMillis;
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void setGiftFeatureEnabled(boolean enable) {
        mIvGift.setEnabled(enable);
    }

    @Override
    public void setGiftPromoEnabled(boolean isPromo) {
    }

    @Override
    public void setNavDrawerEnabled(boolean enabled) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof Navigation) {
            ((Navigation) activity).setNavDrawerEnabled(enabled);
        }
    }

    @Override
    public void setUserLocationDetected(boolean isDetected) {
        // The icon reflects whether the map is following the user's location; a gesture in
        // onCameraMoveStarted switches it to not detected.
        mBtnUserLocation.setImageResource(isDetected
                ? R.drawable.ic_location_detected
                : R.drawable.ic_location_not_detected);
    }

    @Override
    public void setUserLocationFeatureEnabled(boolean enable) {
        mBtnUserLocation.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCreateOrderDetectRouteErrorNotification() {
        // Not cancelable, so it closes only through the OK button.
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_input_error_title_registration)
                .setMessage(R.string.toast_impossible_route)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    @Override
    public void showConfirmDeparture(PlaceInfo place) {
        mTvConfirmDepartureAddress.setText(place.getName());
    }

    @Override
    public void showConfirmDepartureFeature() {
        mBtnConfirmDeparture.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmDepartureMarker() {
        mIvConfirmDepartureMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmDeparturePanel(boolean animated) {
        // Moves the card so that its top sits at create_order_search_destination_margin_top,
        // whatever its layout margin. Example: a layout top margin of 16 and a target of 48 give
        // translationY 32; equal values give 0, the laid-out position. The card is made visible
        // after the animation starts.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCvConfirmAddress.getLayoutParams();
        Resources resources = getResources();
        int marginTop = resources.getDimensionPixelSize(R.dimen.create_order_search_destination_margin_top);

        int translationY = marginTop - layoutParams.topMargin;
        mConfirmAddressPanelAnimation =
                ObjectAnimator.ofFloat(mCvConfirmAddress, TRANSLATION_Y, translationY);

        mConfirmAddressPanelAnimation.setDuration(animated ? ANIMATION_DURATION : ANIMATION_EMPTY_DURATION);
        mConfirmAddressPanelAnimation.setInterpolator(new DecelerateInterpolator());
        mConfirmAddressPanelAnimation.start();
        mCvConfirmAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCreateFutureRideOverlayErrorNotification() {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(R.string.dialog_request_overlay)
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    @Override
    public void showCreateOrderLoadingProgress() {
        // A dialog is created only when none is held, so repeated calls do not stack several
        // dialogs.
        if (mCreateOrderLoadingProgressDialog == null) {
            mCreateOrderLoadingProgressDialog = new SimpleProgressDialog(requireContext(), R.string.label_data_loading);
            mCreateOrderLoadingProgressDialog.show();
        }
    }

    @Override
    public void showCreateOrderPromoCodeError(String description) {
        NotificationDialog notificationDialog = new NotificationDialog
                .Builder()
                .setTitle(getString(R.string.dialog_promocode_error_title))
                .setDescription(description)
                .setPositiveButtonText(getString(R.string.dialog_promocode_error_btn_complete_order))
                .setNegativeButtonText(getString(R.string.dialog_promocode_error_btn_write_promocode_again))
                .build();

        notificationDialog.show(requireFragmentManager(), NotificationDialog.class.getName());
        // The button actions are attached after show; they let the presenter either create the
        // order without the code or have the code entered again.
        notificationDialog.setPositiveAction(() -> mPresenter.onCreateOrderWithoutPromoCodeClicked());
        notificationDialog.setNegativeAction(() -> mPresenter.onChangePromoCodeClicked());
    }

    @Override
    public void showCreateOrderUndefinedErrorNotification() {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(getString(R.string.uncnown_error_message))
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    @Override
    public void showDrivers(List<Driver> drivers) {

        // First pass: each existing marker whose id appears in the new list animates to the
        // driver's new position. Markers without a match are removed from the map and, through the
        // iterator, from the list while it is being walked.
        Iterator<UserMarker> driverMarkerIterator = mDriversMarkers.iterator();

        while (driverMarkerIterator.hasNext()) {
            UserMarker driverMarker = driverMarkerIterator.next();

            Optional<Driver> driverOptional = Iterables
                    .tryFind(drivers, driver -> driver != null && driverMarker.idUser == driver.getId());

            if (driverOptional.isPresent()) {
                Driver driver = driverOptional.get();
                LatLng targetPoint = new LatLng(driver.getLatitude(), driver.getLongitude());
                driverMarker.startCustomMarkerInterpolate(targetPoint, mGoogleMap.getProjection());
            } else {
                driverMarker.userMarker.remove();
                driverMarkerIterator.remove();
            }
        }

        // Second pass: each driver with no marker gets a new one, using the driver's bearing and
        // the current zoom. Example: markers for ids 1 and 2 with drivers 2 and 3 end with marker
        // 1 removed, marker 2 moved and a marker for 3 added.
        for (Driver driver : drivers) {
            Optional<UserMarker> markerOptional = Iterables
                    .tryFind(mDriversMarkers, userMarker -> userMarker != null && userMarker.idUser == driver.getId());

            if (!markerOptional.isPresent()) {
                LatLng position = new LatLng(driver.getLatitude(), driver.getLongitude());
                MarkerOptions options = UserMarker.createMarkerOptions(position,
                        R.drawable.ic_marker_driver,
                        driver.getBearing(),
                        mGoogleMap.getCameraPosition().zoom,
                        requireContext());

                Marker userMarker = mGoogleMap.addMarker(options);
                UserMarker marker = new UserMarker(driver.getId(), userMarker);
                // The icon resource is stored so resizeDriversMarkers can rebuild the icon at
                // another zoom.
                marker.setIconResId(R.drawable.ic_marker_driver);

                mDriversMarkers.add(marker);
            }
        }
    }

    @Override
    public void showFutureRideCreateErrorNotification() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);

        dialogBuilder
                .setTitle(R.string.error_input_address_dest_title)
                .setMessage(R.string.error_input_address_dest)
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok,
                        (DialogInterface dialog, int which) -> {
                        });

        dialogBuilder.create().show();
    }

    @Override
    public void showFutureRides(int count) {
        mIvFutureRides.setVisibility( View.VISIBLE );
        // A count of zero or less hides only the counter text and keeps its space; the icon itself
        // is always shown.
        mTvFutureRidesCount.setVisibility( count <= 0 ? View.INVISIBLE : View.VISIBLE );

        mTvFutureRidesCount.setText( String.valueOf( count) );
    }

    @Override
    public void showGift() {
        mIvGift.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationPermissionRationaleNotification() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.permission_access_location)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    // getContext is checked because the dialog can outlive the fragment's
                    // attachment, and requireContext throws when the fragment is detached.
                    if (getContext() != null) {
                        IntentUtils.openSettings(requireContext());
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showMenuUnreadMessagesLabel() {
        mIvNavMenu.setImageResource(R.drawable.ic_menu_with_notice);
    }

    @Override
    public void showMessagesFeature() {
        mChatNewMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNavMenu() {
        mIvNavMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewMessagesCount(int count) {
        mChatNewMessageView.setCount(count);
    }

    @Override
    public void showOrderForm(OrderForm orderForm) {
        Animation mInDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up);
        mInDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The frame is made visible before the slide-in starts, and then the form fragment is
        // placed into flOrderForm through the child fragment manager.
        mFlFormFrame.setVisibility(View.VISIBLE);
        mFlOrderForm.startAnimation(mInDownAnimation);
        mOrderFormFeatureApi.show(getChildFragmentManager(), R.id.flOrderForm, orderForm);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFlFormFrame.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4);
        mFlFormFrame.setLayoutParams(layoutParams);

    }


    @Override
    public void showPoints(List<PlaceInfo> locations) {

        Timber.d("showPoints, size = %d", locations.size());

        Context context = requireContext();
        int newSize = locations.size();

        // When there are fewer places than markers, the surplus markers beyond the new size are
        // removed, and the new last marker gets the destination icon, or the departure icon if
        // only one remains. Example: 3 markers and 2 places remove the third marker and turn
        // marker 1 into the destination.
        if (mPoints.size() > newSize) { //маркеров стало меньше - удаляем лишние,
            int i = 0;
            Iterator<Marker> iterator = mPoints.iterator();
            while (iterator.hasNext()) {
                Marker marker = iterator.next();
                if (i >= newSize) {
                    marker.remove();
                    iterator.remove();
                }
                i++;
            }

            if (mPoints.size() > 1) { //если размер массива больше 1 ставим в конец иконку финиша
                mPoints.get(mPoints.size() - 1).setIcon(
                        createMarkerIconByType(context, Point.PointType.DESTINATION));
            } else if (mPoints.size() == 1) {                // если единственный маркер - ставим иконку с флажком (DEPARTURE)
                mPoints.get(0).setIcon(
                        createMarkerIconByType(context, Point.PointType.DEPARTURE));
            }
        }

        // Existing markers are reused by index and moved to the new coordinates; missing ones are
        // appended with a type chosen by their position.
        int index = 0;
        for (PlaceInfo place : locations) {
            LatLng coordinate = place.getLocation();

            if (index < mPoints.size()) {
                // When the list grows, the old last marker other than the first no longer ends the
                // route, so it gets the stop icon; in this branch only the icon changes and its
                // position is left as it was. Example: 2 markers and 3 places move index 0, turn
                // index 1 into a stop and add index 2 as the destination.
                if (index != 0 && index == mPoints.size() - 1 && index != newSize - 1) {  //для промежуточных точек меняем маркер на stop_marker
                    mPoints.get(index).setIcon(createMarkerIconByType(context, Point.PointType.STOP));
                } else {
                    mPoints.get(index).setPosition(coordinate);
                }
            } else {
                Marker marker;

                // Index 0 becomes the departure, the last index the destination, and any other
                // index a stop.
                if (index == 0) {              //определяет какого типа точка - DEPARTURE, STOP или DESTINATION
                    marker = createMarkerByPointType(context, Point.PointType.DEPARTURE, coordinate);
                } else if (index == newSize - 1) {
                    marker = createMarkerByPointType(context, Point.PointType.DESTINATION, coordinate);
                } else {
                    marker = createMarkerByPointType(context, Point.PointType.STOP, coordinate);
                }
                mPoints.add(marker);
            }
            index++;
        }
    }

    @Override
    public void showReferralCodeErrorNotification(String message) {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_input_error_title_registration)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    @Override
    public void showReferralCodeGenericError() {
        Toast.makeText(requireContext(), getString(R.string.toast_server_internal_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showReferralCodeSendSuccessNotification(String description) {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, null)
                .create()
                .show();
    }

    @Override
    public void showRote(List<LatLng> points) {
        Timber.d("show route, size = %d", points.size());
        // Route drawing is delegated to RouteAnimator, which is given the current map on each
        // call; removeRoute clears it through the same animator.
        mRouteAnimator.animateRoute(mGoogleMap, points);
    }

    @Override
    public void showSearchDestinationPanel(boolean animated) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCvSearch.getLayoutParams();

        Resources resources = getResources();
        int marginTop = resources.getDimensionPixelSize(R.dimen.create_order_search_destination_margin_top);

        // Same positioning as showConfirmDeparturePanel, applied to the search card.
        int translationY = marginTop - layoutParams.topMargin;
        mSearchDestinationAnimation =
                ObjectAnimator.ofFloat(mCvSearch, TRANSLATION_Y, translationY);

        mSearchDestinationAnimation.setDuration(animated ? ANIMATION_DURATION : ANIMATION_EMPTY_DURATION);
        mSearchDestinationAnimation.setInterpolator(new DecelerateInterpolator());
        mSearchDestinationAnimation.start();

        mCvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendReferralCodeLoadingProgress() {
        if (mReferralCodeLoadingProgressDialog == null) {
            mReferralCodeLoadingProgressDialog = new SimpleProgressDialog(requireContext(), R.string.label_data_loading);
            mReferralCodeLoadingProgressDialog.show();
        }
    }

    /**
     * Replaces the marker at indexMarker with a new marker of pointType at the same position and
     * removes the old one from the map, so only one marker is shown there.
     */
    private void changeCurrentMarker(Context context,
                                     List<Marker> markers,
                                     Point.PointType pointType,
                                     int indexMarker) {

        Marker prevMarker = markers.get(indexMarker);
        Marker newMarker = createMarkerByPointType(context, pointType, prevMarker.getPosition());

        prevMarker.remove();
        markers.set(indexMarker, newMarker);
    }

    /**
     * Departure and stop markers are built from drawables, while the destination marker uses the
     * bitmap from getDestinationMarkerBitmap, so it shows mTimeDestination when one is set.
     */
    private Marker createMarkerByPointType(Context context, Point.PointType pointType, LatLng position) {

        Marker marker;

        if (pointType == Point.PointType.DEPARTURE) {
            marker = mGoogleMap.addMarker(UserMarker.createMarkerOptions(
                    position,
                    R.drawable.ic_marker_departure,
                    0,
                    0.5f,
                    1.0f,
                    30,
                    context));
        } else if (pointType == Point.PointType.STOP) {
            marker = mGoogleMap.addMarker(UserMarker.createMarkerOptions(
                    position,
                    R.drawable.ic_stop_8dp,
                    0,
                    0.5f,
                    1.0f,
                    30,
                    context));
        } else {
            Bitmap markerBitmap = getDestinationMarkerBitmap(mTimeDestination, R.drawable.ic_orange_marker_empty);
            marker = mGoogleMap.addMarker(UserMarker.createMarkerOptions(
                    position,
                    markerBitmap,
                    0,
                    0.5f,
                    1.0f,
                    30));
        }
        return marker;
    }

    /**
     * Builds only an icon, for reuse on markers that already exist; any type not matched by a case
     * falls back to the departure icon.
     */
    private BitmapDescriptor createMarkerIconByType(Context context, Point.PointType pointType) {
        Bitmap bitmap = null;
        switch (pointType) {
            case STOP:
                bitmap = GoogleMapsMarkerUtils.getMarkerBitmap(context, R.drawable.ic_stop_8dp, 30.0);
                break;
            case DEPARTURE:
                bitmap = GoogleMapsMarkerUtils.getMarkerBitmap(context, R.drawable.ic_marker_departure, 30.0);
                break;
            case DESTINATION:
                bitmap = getDestinationMarkerBitmap(mTimeDestination, R.drawable.ic_orange_marker_empty);
                break;
            default:
                bitmap = GoogleMapsMarkerUtils.getMarkerBitmap(context, R.drawable.ic_marker_departure, 30.0);
                break;
        }

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * With a valid time, a MarkerContentView with the given background and the time formatted as
     * hours and minutes is rendered into a bitmap. With InvalidValues.invalidLong, the static
     * destination drawable is used instead.
     */
    private Bitmap getDestinationMarkerBitmap(long timeDestination, @DrawableRes int backgroundResId) {
        Context context = requireContext();
        Bitmap markerBitmap;
        if (timeDestination != InvalidValues.invalidLong) {
            MarkerContentView markerContentView
                    = new MarkerContentView(context);
            markerContentView.setMarker(backgroundResId);
            String timeDestinationMillisString
                    = DateTimeFormat.formatHoursMinutes(context, timeDestination, false);
            markerContentView.setContent(timeDestinationMillisString);
            markerBitmap = BitmapUtil.captureView(markerContentView);
        } else {
            markerBitmap = GoogleMapsMarkerUtils.getMarkerBitmap(context, R.drawable.ic_marker_destination, 30.0);
        }
        return markerBitmap;
    }
}
