/*
 * Shows a ride in progress on a map with driver, origin, destination and departure markers, plus a
 * draggable bottom sheet holding driver, car, timer, price and payment details. onCreate reads the
 * trip state and request id from the arguments and builds the injection graph around a cache kept
 * in a headless child fragment. onViewCreated then sets up the sheet, the map and a chat broadcast
 * receiver, and attaches to the presenter, which drives the screen through the TripView callbacks.
 * Camera fitting goes through a subject: updateMapVisibleBounds gathers marker positions, the
 * throttled stream hands them to handleChangeMapBounds, and the map padding tracks the sheet
 * heights measured in the setAnchorSheetSize methods.
 */
package com.welroto.features.trip.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.controller.map.MapClass;
import com.welroto.controller.map.UserMarker;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.features.navigation.presentation.OrderStatus;
import com.welroto.features.trip.di.TripComponent;
import com.welroto.features.trip.presentation.states.ArrivedDriverTripState;
import com.welroto.features.trip.presentation.states.BaseTripState;
import com.welroto.features.trip.presentation.states.DoneTripState;
import com.welroto.features.trip.presentation.states.ExclusiveDriverTripState;
import com.welroto.features.trip.presentation.states.OnBoardTripState;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changepayment.TripPayment;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.coreui.TripPathView;
import com.welroto.modules.persistance.CacheFragment;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.persistence.database.DBHandler;
import com.welroto.ui.activity.ChatActivity;
import com.welroto.ui.activity.NavigationActivity;
import com.welroto.ui.view.AnchorSheetBehavior;
import com.welroto.ui.view.CenteredZoomingMapView;
import com.welroto.ui.view.ChatNewMessageView;
import com.welroto.ui.view.MarkerContentView;
import com.welroto.util.IntentUtils;
import com.welroto.util.Screens;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.formatter.DistanceFormat;
import com.welroto.util.image.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TripFragment extends BaseFragment implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback,
        TripView {
    /**
     * Argument keys written by newInstance and read back in onCreate; the state travels as a
     * Parcelable BaseTripState.
     */
    private static final String ARGUMENT_STATE = "com.welroto.client.ARGUMENT_STATE";
    private static final String ARGUMENT_ID_REQUEST = "com.welroto.client.ARGUMENT_ID_REQUEST";
    /**
     * Request id handed to TripComponent when the fragment has no arguments at all.
     */
    private static final int INVALID_ID_REQUEST = 0;

    /**
     * Used as both coordinates in scrollUpContent, so the content scrolls back to its top-left
     * origin.
     */
    private static final int SCROLL_CONTENT_COORDINATE = 0;
    /**
     * updateMessCount shows the notice menu icon only when the unread count is strictly above this
     * value.
     */
    private static final int NO_NEW_MESSAGES_COUNT = 0;
    /**
     * Extra padding around the fitted bounds, converted to pixels in handleChangeMapBounds; on a
     * screen with density 3 this is 240 px.
     */
    private static final int MAP_BOUNDS_PADDING_IN_DP = 80;

    /**
     * throttleLast window: several updateMapVisibleBounds calls within 500 ms collapse into one
     * camera animation using the last bounds of that window.
     */
    private static final int THROTTLE_INTERVAL_UPDATE_MAP_BOUNDS_IN_MILLIS = 500;

    /**
     * Passed to MapClass.createMarker when the driver marker is first built.
     */
    private static final int DRIVER_MARKER_ZOOM = 17;
    /**
     * Passed to createMarker and updateMarkerIcon for the origin, destination and departure
     * markers.
     */
    private static final int ADDRESS_MARKER_ZOOM = 30;

    /**
     * Id given to every UserMarker this fragment creates, so all four markers share it.
     */
    private static final int MARKER_ID = 0;

    /**
     * Resource id 0 means no drawable on Android, so setPaymentTypeIcon sets only the left icon
     * and clears the other three sides.
     */
    private static final int PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID = 0;

    /**
     * Filled by TripComponent in onCreate, so it is ready before onViewCreated attaches the view.
     */
    @Inject
    TripPresenter mPresenter;

    /**
     * The three feature APIs show and close their screens through this fragment's child fragment
     * manager.
     */
    @Inject
    ChangePaymentFeatureApi mChangePaymentFeatureApi;

    @Inject
    ChangeTripPointsFeatureApi mChangeTripPointsFeatureApi;

    @Inject
    EndTripFeatureApi mEndTripFeatureApi;
    /**
     * ButterKnife bindings into the layout returned by getLayoutResource; they are only usable
     * once the view exists.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.v_img_chat)
    ChatNewMessageView mCmvChat;

    @BindView(R.id.ib_navdrawer)
    ImageButton mIbMenu;

    @BindView(R.id.cl_sheet_bottom)
    CoordinatorLayout mCLSheet;

    @BindView(R.id.btn_call)
    Button mBtnCallDriver;

    @BindView(R.id.btn_chat)
    Button mBtnChatDriver;

    @BindView(R.id.btn_cancel_order)
    Button mBtnCancelOrder;

    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    @BindView(R.id.vg_whole_content)
    RelativeLayout mVgWholeContent;

    @BindView(R.id.cv_anchor_panel)
    CardView mAnchorPanel;

    /**
     * A MapView needs its lifecycle forwarded by hand; onCreate, onResume, onPause and onDestroy
     * are passed on below.
     */
    @BindView(R.id.mapview)
    CenteredZoomingMapView mMapView;

    @BindView(R.id.vg_top)
    ConstraintLayout mVgTop;

    @BindView(R.id.vg_anchor_part)
    ConstraintLayout mVgAnchorPart;

    @BindView(R.id.iv_driver_avatar)
    ImageView mIvDriverAvatar;

    @BindView(R.id.vg_timer_exclusive_panel)
    ConstraintLayout mVgTimerExclusivePanel;

    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;

    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;

    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;

    @BindView(R.id.tv_payment_type)
    TextView mTvPaymentType;

    @BindView(R.id.tv_change_payment)
    TextView mTvChangePayment;

    @BindView(R.id.tv_change_points)
    TextView mTvChangePoints;

    @BindView(R.id.pb_load_data)
    ProgressBar mPbLoadData;

    @BindView(R.id.sv_content_scroll)
    NestedScrollView mSvContentScroll;

    @BindView(R.id.vg_trace_info)
    ConstraintLayout mVgTraceInfo;

    @BindView(R.id.vg_waiting_timer_panel)
    ConstraintLayout mVgWaitingTimerPanel;

    @BindView(R.id.tv_arrival_time)
    TextView mTvArrivalTime;

    @BindView(R.id.tv_arrival_distance)
    TextView mTvArrivalDistance;

    @BindView(R.id.tv_trace_time)
    TextView mTvTraceTime;

    @BindView(R.id.tv_trace_distance)
    TextView mTvTraceDistance;

    @BindView(R.id.tv_transit_waiting_label)
    TextView mTvTransitWaitingLabel;

    @BindView(R.id.tv_transit_waiting)
    TextView mTvTransitWaiting;

    @BindView(R.id.tv_approximate_price)
    TextView mTvApproximatePrice;

    @BindView(R.id.tv_payment_label)
    TextView mTvPaymentLabel;

    @BindView(R.id.tv_min_price)
    TextView mTvMinPrice;

    @BindView(R.id.iv_car_icon)
    ImageView mIvCarIcon;

    @BindView(R.id.iv_anchor_panel_line)
    ImageView mIvPanelTopLine;

    @BindView(R.id.tv_waiting_timer_panel_time)
    TextView mTvWaitingTimerPanelTime;

    @BindView(R.id.tv_waiting_timer_panel_label)
    TextView mTvWaitingTimerPanelLabel;

    @BindView(R.id.trip_path_view)
    TripPathView mTripPathView;

    /**
     * Its googleMap is null until onMapReady and again after onDestroyView, which is why
     * handleChangeMapBounds and updateMapPadding check it.
     */
    private MapClass mMapClass = new MapClass();

    /**
     * Each marker is created on its first show call and then reused; the hide methods remove it
     * from the map and null the field, so the next show call builds a new one.
     * updateMapVisibleBounds includes every marker that is not null.
     */
    private UserMarker mDriverMarker;
    private UserMarker mDestinationMarker;
    private UserMarker mOriginMarker;
    private UserMarker mPointAMarker;

    /**
     * Receives bounds from updateMapVisibleBounds; it is subscribed only in onMapReady, and a
     * PublishSubject does not replay, so bounds pushed before the map is ready are dropped.
     */
    private PublishSubject<LatLngBounds> mMapBoundsSubject = PublishSubject.create();

    /**
     * Created in onViewCreated from the anchor panel; stays null before that, hence the null check
     * in updateMapPadding.
     */
    private AnchorSheetBehavior<CardView> mAnchorSheet;

    /**
     * Refreshes the unread chat counter; registered in onViewCreated and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Sheet height in pixels used as bottom map padding while the sheet is in state 6; stays 0
     * until setAnchorSheetSize or setAnchorSheetSizeOnBoard runs.
     */
    private int mAnchorOffset;

    /**
     * Sheet height in pixels used as bottom map padding in state 4; also the peek height given to
     * the sheet behavior.
     */
    private int mAnchorPeekHeight;

    /**
     * Fragments need an empty public constructor so the framework can re-create them; all inputs
     * go through the arguments instead.
     */
    public TripFragment() {
    }

    /**
     * Stores the state and request id in the arguments bundle so they survive re-creation;
     * onCreate reads them back.
     */
    public static TripFragment newInstance(BaseTripState tripState, long requestId) {
        TripFragment fragment = new TripFragment();

        Bundle arguments = new Bundle();

        arguments.putParcelable(ARGUMENT_STATE, tripState);
        arguments.putLong(ARGUMENT_ID_REQUEST, requestId);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Picks the initial state for the order status and delegates to the other factory.
     */
    public static TripFragment newInstance(long requestId, OrderStatus status) {
        final BaseTripState tripState = getTripStateByOrderStatus(status);

        return newInstance(tripState, requestId);
    }

    /**
     * Statuses other than the four listed fall back to the exclusive-driver state, the same
     * default onCreate uses when no state was passed.
     */
    private static BaseTripState getTripStateByOrderStatus(OrderStatus status) {
        switch (status) {
            case EXCLUSIVE:
                return new ExclusiveDriverTripState();
            case ARRIVED:
                return new ArrivedDriverTripState();
            case ON_BOARD:
                return new OnBoardTripState();
            case DONE:
                return new DoneTripState();
            default:
                return new ExclusiveDriverTripState();
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was built without newInstance; then both defaults
        // below apply.
        final Bundle arguments = getArguments();

        // Bundle.getLong returns 0 for a missing key, so a bundle without an id also ends up with
        // 0, the same as INVALID_ID_REQUEST.
        final long requestId = arguments != null ? arguments.getLong(ARGUMENT_ID_REQUEST) : INVALID_ID_REQUEST;

        final BaseTripState initialState;

        if (arguments != null && arguments.containsKey(ARGUMENT_STATE)) {
            initialState = arguments.getParcelable(ARGUMENT_STATE);
        } else {
            initialState = new ExclusiveDriverTripState();
        }

        // Builds the graph from the app component, the cache and the request id, then injects the
        // presenter and feature APIs; this must happen here because onViewCreated uses them right
        // away.
        TripComponent.build(
                NabiApplication.getInstance().getAppComponent(),
                getCache(initialState),
                requestId
        ).inject(this);
    }

    /**
     * Looks up the cache fragment by tag among the child fragments. After re-creation the child
     * manager has already restored it during super.onCreate, so the existing cache is reused and
     * initialState only seeds a cache made for the first time.
     */
    private Cache getCache(@NonNull BaseTripState initialState) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final String tag = CacheFragment.class.getName();

        Cache cache = (Cache) fragmentManager.findFragmentByTag(tag);

        if (cache == null) {
            final Bundle cacheBundle = new Bundle();

            cacheBundle.putParcelable("com.welroto.client.EXTRA_STATE_KEY", initialState);

            final CacheFragment cacheFragment = CacheFragment.newInstance(cacheBundle);

            // commit runs later, so a lookup by tag in the same pass would not find the fragment
            // yet; the new instance is returned directly instead.
            fragmentManager.beginTransaction().add(cacheFragment, tag).commit();

            cache = cacheFragment;
        }

        return cache;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The behavior must exist before setupAnchorSheet and before any padding code reads its
        // state.
        mAnchorSheet = AnchorSheetBehavior.from(mAnchorPanel);

        setupAnchorSheet();

        // The screen starts in loading mode with the info hidden and the progress bar shown, until
        // the presenter calls showTripInfo.
        hideTripInfo();

        mMapView.onCreate(savedInstanceState);
        // The map is delivered later through onMapReady, which also starts the bounds
        // subscription.
        mMapView.getMapAsync(this);
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);
        registerObserverChat();

        // The presenter learns the map view exists and then gets this view; its onMapReady follows
        // once the map has loaded.
        mPresenter.onMapCreated();
        mPresenter.attachView(this);

        // throttleFirst lets only the first click through in each 300 ms window, so a double tap
        // opens a change screen once; both subscriptions are disposed with the fragment.
        disposeOnDestroy(
                RxView.clicks(mTvChangePayment)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.onChangePaymentClicked()),

                RxView.clicks(mTvChangePoints)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.onChangePointsClicked())
        );
    }

    /**
     * throttleLast emits the newest bounds at the end of each window: calls at 0, 100 and 400 ms
     * give a single emission carrying the 400 ms bounds.
     */
    private Observable<LatLngBounds> getMapBoundsChangeEvent() {
        return mMapBoundsSubject.throttleLast(THROTTLE_INTERVAL_UPDATE_MAP_BOUNDS_IN_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * The sheet can't be hidden and starts in state 6; the callback keeps map padding and bounds
     * in step with later state changes.
     */
    private void setupAnchorSheet() {
        mAnchorSheet.setHideable(false);
        mAnchorSheet.setState(6);
        mAnchorSheet.setAnchorSheetCallback(new BottomSheetListener());
    }

    /**
     * Peek height adds the top block, driver name and car info; the anchor offset adds the anchor
     * part on top. For example 48 + 24 + 20 gives a peek of 92 px, and an anchor part of 120 px
     * gives an offset of 212 px. measure(0, 0) passes an unspecified size spec, so each view
     * reports its natural wrapped height immediately.
     */
    @Override
    public void setAnchorSheetSize() {
        // requestLayout queues a normal layout pass for the new content, while the measure calls
        // below read sizes at once without waiting for it.
        mVgTop.requestLayout();
        mVgAnchorPart.requestLayout();
        mTvDriverName.requestLayout();
        mTvCarInfo.requestLayout();

        mVgTop.measure(0, 0);
        mTvDriverName.measure(0, 0);
        mTvCarInfo.measure(0, 0);

        mAnchorPeekHeight = mVgTop.getMeasuredHeight() + mTvDriverName.getMeasuredHeight()
                + mTvCarInfo.getMeasuredHeight();
        mAnchorSheet.setPeekHeight(mAnchorPeekHeight);

        mVgAnchorPart.measure(0, 0);
        mAnchorOffset = mAnchorPeekHeight + mVgAnchorPart.getMeasuredHeight();
        mAnchorSheet.setAnchorOffset(mAnchorOffset);
    }

    /**
     * On-board variant: the peek also counts the panel top line and the waiting timer panel, and
     * the anchor offset is built from the fixed avatar size, the car number height and a bottom
     * margin. Example: 8 + 40 + 24 + 20 gives a peek of 92 px; adding a 56 px avatar, a 20 px
     * number and a 16 px margin gives an offset of 184 px.
     */
    @Override
    public void setAnchorSheetSizeOnBoard() {
        mIvPanelTopLine.requestLayout();
        mVgWaitingTimerPanel.requestLayout();
        mTvDriverName.requestLayout();
        mTvCarInfo.requestLayout();
        mTvCarNumber.requestLayout();
        mVgAnchorPart.requestLayout();
        mIvDriverAvatar.requestLayout();

        mIvPanelTopLine.measure(0, 0);
        mVgWaitingTimerPanel.measure(0, 0);
        mTvDriverName.measure(0, 0);
        mTvCarInfo.measure(0, 0);

        mAnchorPeekHeight = mIvPanelTopLine.getMeasuredHeight() + mVgWaitingTimerPanel.getMeasuredHeight()
                + mTvDriverName.getMeasuredHeight() + mTvCarInfo.getMeasuredHeight();
        mAnchorSheet.setPeekHeight(mAnchorPeekHeight);

        mVgAnchorPart.measure(0, 0);

        mIvDriverAvatar.measure(0, 0);
        mTvCarNumber.measure(0, 0);

        final Resources resources = getResources();

        final int bottomMarginValue = resources.getDimensionPixelSize(R.dimen.trip_on_board_bottom_sheet_bottom_margin);
        final int avatarSizeValue = resources.getDimensionPixelSize(R.dimen.trip_driver_avatar_size);

        mAnchorOffset = mAnchorPeekHeight + avatarSizeValue + mTvCarNumber.getMeasuredHeight() + bottomMarginValue;

        mAnchorSheet.setAnchorOffset(mAnchorOffset);
    }

    /**
     * Any broadcast with this action re-reads the unread count; the receiver is registered on the
     * context, so onDestroyView must unregister it.
     */
    private void registerObserverChat() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateMessCount();
            }
        };

        final IntentFilter filter = new IntentFilter("com.welroto.client.getNewMessages");

        requireContext().registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Reads the unread count from the database, shows it on the chat view and swaps the menu icon:
     * 3 unread picks the notice icon, 0 picks the plain one.
     */
    private void updateMessCount() {
        int messCount = DBHandler.getInstance().getUnreadMessageCount();

        mCmvChat.setCount(messCount);

        final int resId = messCount > NO_NEW_MESSAGES_COUNT ? R.drawable.ic_menu_with_notice
                : R.drawable.ic_menu;

        mIbMenu.setImageResource(resId);
    }

    /**
     * Refreshes the counter each time the screen returns to the foreground, in addition to the
     * broadcast-driven updates.
     */
    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();

        updateMessCount();
    }

    /**
     * The map is paused before super.onPause, the reverse of the order used in onResume.
     */
    @Override
    public void onPause() {
        mMapView.onPause();

        super.onPause();
    }

    /**
     * Keeps the map, turns off the built-in buttons, sends camera and marker events to this
     * fragment, applies the raw style and moves the view tagged "GoogleWatermark" through its
     * RelativeLayout params.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMapClass.googleMap = googleMap;
        mMapClass.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMapClass.googleMap.getUiSettings().setCompassEnabled(false);
        mMapClass.googleMap.getUiSettings().setMapToolbarEnabled(false);
        mMapClass.googleMap.getUiSettings().setZoomControlsEnabled(false);
        mMapClass.googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);
        mMapClass.googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) this);
        mMapView.setGoogleMap(googleMap);
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style));
        View locationButton = mMapView.findViewWithTag("GoogleWatermark");
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 9);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 9);
        locationButton.setLayoutParams(rlp);
        mMapClass.googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this);
        mMapClass.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        // Applies padding for the current sheet state before the presenter starts placing markers.
        updateMapPadding();

        mPresenter.onMapReady();

        // throttleLast emits on a background scheduler, so observeOn moves the work back to the
        // main thread, where the map's camera calls must run.
        disposeOnDestroy(
                getMapBoundsChangeEvent()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleChangeMapBounds)
        );
    }

    /**
     * Returns early once onDestroyView has cleared the map, so a late throttled emission does
     * nothing.
     */
    private void handleChangeMapBounds(LatLngBounds latLngBounds) {
        final GoogleMap googleMap;

        if (mMapClass != null && mMapClass.googleMap != null) {
            googleMap = mMapClass.googleMap;
        } else {
            return;
        }

        // Padding is refreshed first so the fit below uses the current sheet height.
        updateMapPadding();

        final int padding = Screens.dpToPx(requireContext(), MAP_BOUNDS_PADDING_IN_DP);
        final FragmentActivity activity = requireActivity();
        final int screenWidth = Screens.getScreenWidth(activity);
        final int screenHeight = Screens.getScreenHeight(activity);

        // This overload takes explicit width and height, so it does not depend on the map view
        // having finished layout; the map padding set above still applies on top of the 80 dp
        // margin.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds,
                screenWidth, screenHeight, padding);

        // Stops any running camera animation so the new fit does not compete with it.
        googleMap.stopAnimation();
        googleMap.animateCamera(cu);
    }

    /**
     * ButterKnife click bindings; each one only forwards to the presenter, which answers through
     * the TripView methods below.
     */
    @OnClick(R.id.v_img_chat)
    void onvImgMapChatClick() {
        mPresenter.onChatMenuClicked();
    }

    @OnClick(R.id.ib_navdrawer)
    void onMenuClick() {
        mPresenter.onMenuClicked();
    }

    @OnClick(R.id.btn_cancel_order)
    void onCancelOrder() {
        mPresenter.onCancelClicked();
    }

    @OnClick(R.id.btn_call)
    void onCallClick() {
        mPresenter.onCallClicked();
    }

    @OnClick(R.id.btn_chat)
    void onChatDriverClick() {
        mPresenter.onWriteMessageClicked();
    }

    @OnClick(R.id.iv_driver_avatar)
    void onDriverAvatarClick() {
        mPresenter.onDriverAvatarClicked();
    }

    /**
     * The host activity must be a NavigationActivity here and in the other casts below, or the
     * cast throws ClassCastException.
     */
    @Override
    public void openMenu() {
        ((NavigationActivity) requireActivity()).openNavDrawer();
    }

    /**
     * Despite the name, this overload asks the host activity to resume its order flow; the
     * overload below opens the chat screen.
     */
    @Override
    public void navigateToChatView() {
        ((NavigationActivity) requireActivity()).resumeOrderFlow();
    }

    /**
     * Opens the chat for this request, passing the literal "driver" as the last argument.
     */
    @Override
    public void navigateToChatView(long requestId, String title) {
        requireActivity().startActivity(ChatActivity.createStartIntent(
                requireContext(),
                requestId,
                title,
                "driver"
        ));
    }

    @Override
    public void navigateToCallView(String phone) {
        IntentUtils.callPhone(requireContext(), phone);
    }

    /**
     * Shows the host's decline dialog; hideCancelOrderNotification dismisses it again.
     */
    @Override
    public void cancelOrder() {
        final NavigationActivity activity = (NavigationActivity) requireActivity();

        activity.showDeclineDialog();
    }

    /**
     * The update button replaces the whole content; showWholeContent reverses this, and
     * disableUpdateButton blocks repeated taps.
     */
    @Override
    public void showUpdateButton() {
        mVgWholeContent.setVisibility(View.GONE);

        mBtnUpdate.setVisibility(View.VISIBLE);
        mBtnUpdate.setEnabled(true);
    }

    @Override
    public void showWholeContent() {
        mBtnUpdate.setVisibility(View.GONE);

        mVgWholeContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableUpdateButton() {
        mBtnUpdate.setEnabled(false);
    }

    @OnClick(R.id.btn_update)
    public void onUpdateClick() {
        mPresenter.onUpdateClicked();
    }

    @Override
    public void showCancelOrderButton() {
        mBtnCancelOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelOrderButton() {
        mBtnCancelOrder.setVisibility(View.GONE);
    }

    /**
     * Closes through the same child fragment manager that navigateToChangePaymentView used to show
     * it.
     */
    @Override
    public void closeChangePaymentFeature(long requestId) {
        mChangePaymentFeatureApi.close(getChildFragmentManager(), requestId);
    }

    @Override
    public void closeChangeTripPointsFeature(long requestId) {
        mChangeTripPointsFeatureApi.close(getChildFragmentManager(), requestId);
    }

    @Override
    public void hideCancelOrderNotification() {
        final NavigationActivity activity = (NavigationActivity) requireActivity();

        activity.dismissDeclineDialog();
    }

    @Override
    public void navigateToChangePaymentView(TripPayment payment) {
        mChangePaymentFeatureApi.show(getChildFragmentManager(), payment);
    }

    @Override
    public void navigateToChangeTripPointsView(long requestId) {
        mChangeTripPointsFeatureApi.show(getChildFragmentManager(), requestId);
    }

    /**
     * INVISIBLE keeps the view's space, so toggling the link does not shift the views around it;
     * the points link below works the same way.
     */
    @Override
    public void setChangePaymentFeatureEnabled(boolean isEnabled) {
        if (isEnabled) {
            mTvChangePayment.setVisibility(View.VISIBLE);
        } else {
            mTvChangePayment.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setChangePointsFeatureEnabled(boolean isEnabled) {
        if (isEnabled) {
            mTvChangePoints.setVisibility(View.VISIBLE);
        } else {
            mTvChangePoints.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * OK confirms through the presenter; Cancel, back or an outside tap only dismiss the dialog.
     */
    @Override
    public void showChangePointsNotification() {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.cost_change)
                .setMessage(R.string.cost_change_description)
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> mPresenter.onChangePointsConfirmClicked())
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void hideCancelReasonsNotification() {
        final NavigationActivity navigationActivity = (NavigationActivity) requireActivity();

        navigationActivity.dismissCancelReasons();
    }

    @Override
    public void showExclusiveTimerPanel() {
        mVgTimerExclusivePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExclusiveTimerPanel() {
        mVgTimerExclusivePanel.setVisibility(View.GONE);
    }

    @Override
    public void showCallView() {
        mBtnCallDriver.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCallView() {
        mBtnCallDriver.setVisibility(View.GONE);
    }

    @Override
    public void showWriteMessageView() {
        mBtnChatDriver.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWriteMessageView() {
        mBtnChatDriver.setVisibility(View.GONE);
    }

    @Override
    public void showWaitingTimerPanel() {
        mVgWaitingTimerPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWaitingTimerPanel() {
        mVgWaitingTimerPanel.setVisibility(View.GONE);
    }

    @Override
    public void showTransitWaitingTracePanel() {
        mTvTransitWaiting.setVisibility(View.VISIBLE);
        mTvTransitWaitingLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTransitWaitingTracePanel() {
        mTvTransitWaiting.setVisibility(View.GONE);
        mTvTransitWaitingLabel.setVisibility(View.GONE);
    }

    /**
     * Duration in millis formatted as hours and minutes, with the third argument false.
     */
    @Override
    public void setTraceTime(long traceMillis) {
        final String time = DateTimeFormat.formatHoursMinutes(getContext(), traceMillis, false);
        mTvTraceTime.setText(time);
    }

    @Override
    public void setTraceDistance(long traceDistance) {
        // Distance shown in kilometres, with the flag set to true.
        final String distance = DistanceFormat.formatDistanceKm(getContext(), traceDistance, true);
        mTvTraceDistance.setText(distance);
    }

    /**
     * The time and price are merged into one string through a format resource.
     */
    @Override
    public void setTransitWaitingInfo(long millis, String price) {
        final String time = DateTimeFormat.formatHoursMinutes(getContext(), millis, false);

        final String timeAndPrice = getString(R.string.format_string_tax_distance_price_no_space, time, price);

        mTvTransitWaiting.setText(timeAndPrice);
    }

    /**
     * The four timer setters share one panel and differ only in background colour and label; each
     * label gets a trailing colon.
     */
    @Override
    public void setWaitingTimerPanelFreeStatus(String stringTime) {
        mTvWaitingTimerPanelTime.setText(stringTime);
        final Resources resources = getResources();
        final Drawable drawable = resources.getDrawable(R.drawable.background_orange_left_rounded);
        mTvWaitingTimerPanelTime.setBackground(drawable);

        final String freeLabel = getString(R.string.trip_waiting_timer_panel_free_label);
        final String panelLabel = freeLabel.concat(":");

        mTvWaitingTimerPanelLabel.setText(panelLabel);
    }

    @Override
    public void setWaitingTimerPanelPaidStatus(String stringTime) {
        mTvWaitingTimerPanelTime.setText(stringTime);
        final Resources resources = getResources();
        final Drawable drawable = resources.getDrawable(R.drawable.background_red_left_rounded);
        mTvWaitingTimerPanelTime.setBackground(drawable);

        final String paidLabel = getString(R.string.trip_paid_waiting_label);
        final String panelLabel = paidLabel.concat(":");

        mTvWaitingTimerPanelLabel.setText(panelLabel);
    }

    @Override
    public void setOnBoardTimePanelDestStatus(String stringTime) {
        mTvWaitingTimerPanelTime.setText(stringTime);
        final Resources resources = getResources();
        final Drawable drawable = resources.getDrawable(R.drawable.background_blue_left_rounded);
        mTvWaitingTimerPanelTime.setBackground(drawable);

        final String travelTimeLabel = getString(R.string.trip_waiting_timer_panel_onboard_dest_label);
        final String panelLabel = travelTimeLabel.concat(":");

        mTvWaitingTimerPanelLabel.setText(panelLabel);
    }

    @Override
    public void setOnBoardTimePanelTaximeterStatus(String stringTime) {
        mTvWaitingTimerPanelTime.setText(stringTime);
        final Resources resources = getResources();
        final Drawable drawable = resources.getDrawable(R.drawable.background_blue_left_rounded);
        mTvWaitingTimerPanelTime.setBackground(drawable);

        final String travelTimeLabel = getString(R.string.trip_time_en_route_label);
        final String panelLabel = travelTimeLabel.concat(":");

        mTvWaitingTimerPanelLabel.setText(panelLabel);
    }

    /**
     * Ends loading mode: hides the progress bar and shows the header and scrollable content.
     */
    @Override
    public void showTripInfo() {
        mPbLoadData.setVisibility(View.GONE);
        mVgTop.setVisibility(View.VISIBLE);
        mSvContentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Hides with INVISIBLE so the header and content keep their place while the progress bar
     * shows.
     */
    @Override
    public void hideTripInfo() {
        mVgTop.setVisibility(View.INVISIBLE);
        mSvContentScroll.setVisibility(View.INVISIBLE);
        mPbLoadData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTripTraceInfo() {
        mVgTraceInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTripTraceInfo() {
        mVgTraceInfo.setVisibility(View.GONE);
    }

    @Override
    public void setArrivalTime(Long arrivalTime) {
        final String time = DateTimeFormat.formatHoursMinutes(getContext(), arrivalTime, false);
        mTvArrivalTime.setText(time);
    }

    @Override
    public void setArrivalDistance(Long arrivalDistance) {
        final String distance = DistanceFormat.formatDistance(getContext(), arrivalDistance);
        mTvArrivalDistance.setText(distance);
    }

    @Override
    public void setDriverName(String driverName) {
        mTvDriverName.setText(driverName);
    }

    @Override
    public void setCarInfo(String carInfo) {
        mTvCarInfo.setText(carInfo);
    }

    /**
     * Shows a placeholder car image while the icon URL loads.
     */
    @Override
    public void setCarIcon(String carIconUrl) {
        ImageLoader.loadScreenSizedImageWithPlaceholder(
                carIconUrl,
                mIvCarIcon,
                null,
                requireContext(),
                R.drawable.ic_car_3d_big_left
        );
    }

    @Override
    public void setDriverAvatar(String avatarUrl) {
        ImageLoader.loadUserImage(avatarUrl, mIvDriverAvatar, requireContext());
    }

    @Override
    public void setCarNumber(String carNumber) {
        mTvCarNumber.setText(carNumber);
    }

    @Override
    public void setApproximatePriceLabel() {
        mTvPaymentLabel.setText(R.string.trip_payment_dest_label);
    }

    /**
     * Approximate and minimum price share one slot: showing one makes the other INVISIBLE.
     */
    @Override
    public void setApproximatePrice(String price) {
        mTvApproximatePrice.setText(price);
        mTvApproximatePrice.setVisibility(View.VISIBLE);
        mTvMinPrice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideApproximatePrice() {
        mTvApproximatePrice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setMinPriceLabel() {
        mTvPaymentLabel.setText(R.string.trip_payment_taximeter_label);
    }

    /**
     * Wraps the price in the "from" template; setMinPriceUpdatable shows the string as given.
     */
    @Override
    public void setMinPrice(String minPrice) {
        final String minPriceFromFormat = getString(R.string.price_from_template, minPrice);
        mTvMinPrice.setText(minPriceFromFormat);
        mTvMinPrice.setVisibility(View.VISIBLE);
        mTvApproximatePrice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setMinPriceUpdatable(String minPrice) {
        mTvMinPrice.setText(minPrice);
        mTvMinPrice.setVisibility(View.VISIBLE);
        mTvApproximatePrice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideMinPrice() {
        mTvMinPrice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPaymentTypeByCard(@DrawableRes int paymentDrawableId, String paymentString) {
        mTvPaymentType.setText(paymentString);
        setPaymentTypeIcon(paymentDrawableId);
    }

    @Override
    public void setPaymentTypeByCash() {
        setPaymentTypeIcon(R.drawable.ic_cash_select_small);
        mTvPaymentType.setText(R.string.trip_payment_type);
    }

    /**
     * Only the left drawable is set; the other three sides get resource id 0, which clears them.
     */
    private void setPaymentTypeIcon(@DrawableRes int resId) {
        mTvPaymentType.setCompoundDrawablesWithIntrinsicBounds(
                resId,
                PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID,
                PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID,
                PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID
        );
    }

    @Override
    public void showOrderPoints(List<String> orderPoints) {
        mTripPathView.setPoints(orderPoints);
    }

    /**
     * The icon is an orange marker with the formatted arrival time drawn on it. The first call
     * creates the marker and sets its title; later calls replace the icon and move it, but keep
     * the first title.
     */
    @Override
    public void showDestinationMarker(LatLng latLng, long arrivalTime, String location) {
        Bitmap bitmap = getBitmapFromMcv(arrivalTime, R.drawable.ic_orange_marker_empty);

        if (mDestinationMarker == null) {
            mDestinationMarker = createAddressMarker(latLng, bitmap);
            mDestinationMarker.userMarker.setTitle(location);
        } else {
            mDestinationMarker.updateMarkerIcon(bitmap, ADDRESS_MARKER_ZOOM);
            mDestinationMarker.userMarker.setPosition(latLng);
        }
    }

    /**
     * Same flow as showDestinationMarker, with a blue marker for the origin.
     */
    @Override
    public void showOriginMarker(LatLng latLng, long arrivalTime, String location) {
        Bitmap bitmap = getBitmapFromMcv(arrivalTime, R.drawable.ic_blue_marker_empty);

        if (mOriginMarker == null) {
            mOriginMarker = createAddressMarker(latLng, bitmap);
            mOriginMarker.userMarker.setTitle(location);
        } else {
            mOriginMarker.updateMarkerIcon(bitmap, ADDRESS_MARKER_ZOOM);
            mOriginMarker.userMarker.setPosition(latLng);
        }
    }

    /**
     * The departure icon is decoded only when the marker is created; later calls only move it and
     * keep the first title.
     */
    @Override
    public void showPointAMarker(LatLng latLng, String location) {
        if (mPointAMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_departure);
            mPointAMarker = createAddressMarker(latLng, bitmap);
            mPointAMarker.userMarker.setTitle(location);
        } else {
            mPointAMarker.userMarker.setPosition(latLng);
        }
    }

    /**
     * Wraps a map marker built by MapClass in a UserMarker with the shared MARKER_ID.
     */
    private UserMarker createAddressMarker(LatLng latLng, Bitmap bitmap) {
        return new UserMarker(
                MARKER_ID,
                mMapClass.createMarker(
                        latLng,
                        bitmap,
                        0.5f,
                        1.0f,
                        ADDRESS_MARKER_ZOOM
                )
        );
    }

    /**
     * Builds an offscreen MarkerContentView with the drawable and the formatted time, then
     * captures it as a bitmap for the marker icon.
     */
    private Bitmap getBitmapFromMcv(long time, @DrawableRes int markerResId) {
        MarkerContentView markerContentView = new MarkerContentView(requireContext());
        markerContentView.setMarker(markerResId);
        markerContentView.setContent(DateTimeFormat.formatHoursMinutes(getContext(), time, false));

        return BitmapUtil.captureView(markerContentView);
    }

    /**
     * The first call only creates the marker, without setting a rotation. Later calls rotate and
     * animate it only when isCoordinatesChanged reports a new position, so a repeated position
     * changes nothing. The animation reads the map projection, so the map must be loaded by then.
     */
    @Override
    public void setDriverCoordinates(LatLng driverPosition, float driverBearing) {
        if (mDriverMarker == null) {
            final int marker_icon = R.drawable.ic_driver_accepted;
            final int driverMarkerZoom = DRIVER_MARKER_ZOOM;
            mDriverMarker = new UserMarker(
                    MARKER_ID,
                    mMapClass.createMarker(
                            driverPosition,
                            marker_icon,
                            0.5f,
                            1.0f,
                            driverMarkerZoom,
                            getContext()
                    )
            );
        } else if (mDriverMarker.isCoordinatesChanged(driverPosition)) {
            mDriverMarker.userMarker.setRotation(driverBearing);
            mDriverMarker.startCustomMarkerInterpolate(driverPosition, mMapClass.googleMap.getProjection());
        }
    }

    /**
     * Removes the marker from the map and clears the field; calling again while it is hidden does
     * nothing.
     */
    @Override
    public void hideDestinationMarker() {
        if (mDestinationMarker != null) {
            mDestinationMarker.userMarker.remove();
            mDestinationMarker = null;
        }
    }

    @Override
    public void hidePointAMarker() {
        if (mPointAMarker != null) {
            mPointAMarker.userMarker.remove();
            mPointAMarker = null;
        }
    }

    @Override
    public void hideOriginMarker() {
        if (mOriginMarker != null) {
            mOriginMarker.userMarker.remove();
            mOriginMarker = null;
        }
    }

    /**
     * These listeners are registered in onMapReady but have no behavior of their own.
     */
    @Override
    public void onCameraIdle() {

    }

    @Override
    public void onCameraMoveStarted(int reason) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    /**
     * Teardown: the map is destroyed and its reference cleared, so late bounds emissions return
     * early. Markers are dropped so a new view builds fresh ones, the receiver is unregistered,
     * and the sheet callback is cleared so it cannot touch destroyed views.
     */
    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        mMapClass.googleMap = null;

        mDriverMarker = null;
        mDestinationMarker = null;
        mOriginMarker = null;
        mPointAMarker = null;

        if (mBroadcastReceiver != null) {
            requireContext().unregisterReceiver(mBroadcastReceiver);
        }

        mAnchorSheet.setAnchorSheetCallback(null);

        super.onDestroyView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * State 6 pads by the anchor offset and state 4 by the peek height; any other state leaves the
     * padding as it is.
     */
    private void updateMapPadding() {
        if (mAnchorSheet != null) {
            if (mAnchorSheet.getState() == 6) {
                updateMapPadding(mAnchorOffset);
            } else if (mAnchorSheet.getState() == 4) {
                updateMapPadding(mAnchorPeekHeight);
            }
        }
    }

    /**
     * Bottom padding is the sheet height plus an extra dimension, for example 212 + 16 = 228 px;
     * sides and top come from fixed dimensions. Padding is applied only when the map exists.
     */
    private void updateMapPadding(int anchorOffset) {
        if (mMapClass != null) {
            final GoogleMap googleMap = mMapClass.googleMap;
            final Resources resources = getResources();
            final int topPadding = resources.getDimensionPixelSize(R.dimen.trip_map_top_padding);
            final int sidesPadding = resources.getDimensionPixelSize(R.dimen.trip_map_sides_padding);
            final int additionalPadding = anchorOffset
                    + resources.getDimensionPixelSize(R.dimen.trip_map_extra_padding);

            if (googleMap != null) {
                googleMap.setPadding(
                        sidesPadding,
                        topPadding,
                        sidesPadding,
                        additionalPadding
                );
            }
        }
    }

    /**
     * Works only in states 6 and 4, and builds bounds from every marker currently shown. With
     * origin and driver present the count is 2 and the bounds span both. With no markers nothing
     * is emitted, since LatLngBounds.Builder.build throws when no point was included.
     */
    @Override
    public void updateMapVisibleBounds() {
        if (mAnchorSheet.getState() == 6
                || mAnchorSheet.getState() == 4) {
            LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
            int markerCount = 0;

            if (mOriginMarker != null) {
                latLngBounds.include(mOriginMarker.userMarker.getPosition());
                markerCount++;
            }

            if (mDestinationMarker != null) {
                latLngBounds.include(mDestinationMarker.userMarker.getPosition());
                markerCount++;
            }

            if (mPointAMarker != null) {
                latLngBounds.include(mPointAMarker.userMarker.getPosition());
                markerCount++;
            }

            if (mDriverMarker != null) {
                latLngBounds.include(mDriverMarker.userMarker.getPosition());
                markerCount++;
            }

            if (markerCount > 0) {
                mMapBoundsSubject.onNext(latLngBounds.build());
            }
        }
    }

    /**
     * Hands the end-of-trip info to the end-trip feature to show its screen.
     */
    @Override
    public void navigateToTripInfoView(EndTripInfo endTripInfo) {
        mEndTripFeatureApi.show(requireContext(), endTripInfo);
    }

    /**
     * Opens the driver card, marking the trip screen as the source.
     */
    @Override
    public void startDriverCardActivity(long requestId) {
        startActivity(DriverCardActivity.getStartIntent(
                requireContext(),
                OpenFromConstants.OpenFrom.FROM_TRIP,
                requestId
        ));
    }

    /**
     * fullScroll jumps to the top, and the smooth scroll then settles the content at (0, 0).
     */
    private void scrollUpContent() {
        mSvContentScroll.fullScroll(View.FOCUS_UP);
        mSvContentScroll.smoothScrollTo(SCROLL_CONTENT_COORDINATE, SCROLL_CONTENT_COORDINATE);
    }

    /**
     * Registered in setupAnchorSheet and cleared in onDestroyView; every state change ends by
     * calling updateMapVisibleBounds, which only acts in states 6 and 4.
     */
    public class BottomSheetListener extends AnchorSheetBehavior.AnchorSheetCallback {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // On reaching state 6 or 4 the content scrolls back to the top and the padding is set
            // straight from the matching stored height, before the bounds are refitted.
            if (newState == 6) {
                scrollUpContent();
                updateMapPadding(mAnchorOffset);
            } else if (newState == 4) {
                scrollUpContent();
                updateMapPadding(mAnchorPeekHeight);
            }

            updateMapVisibleBounds();
        }
    }
}
