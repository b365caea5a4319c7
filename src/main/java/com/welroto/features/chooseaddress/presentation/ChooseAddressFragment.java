/*
 * Screen for picking a departure and a destination address, either by typing into two inputs that
 * show matching places in a list or by moving a Google map under fixed marker images. Input events
 * from the text fields, the place list, the horizontal navigation panel and the map camera all go
 * to ChooseAddressPresenter, which answers through the ChooseAddressView methods implemented here
 * to toggle inputs, markers, progress and panels. Typed text reaches the presenter twice: once per
 * change right away and once throttled to 300 ms. Vertical scrolling of the place list, throttled
 * to 100 ms, slides the navigation panel out of view or back in with an animator. The chosen
 * ChooseAddress goes back to the host activity as its result, and MapView lifecycle calls are
 * forwarded from the fragment's own callbacks.
 */
package com.welroto.features.chooseaddress.presentation;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.chooseaddress.di.ChooseAddressComponent;
import com.welroto.features.chooseaddress.presentation.dto.NavigationPanelItem;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.utils.Maps;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.view.CenteredZoomingMapView;
import com.welroto.util.IntentUtils;
import com.welroto.util.Screens;
import com.welroto.util.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the map's camera and ready callbacks, the place list click listener and the back
 * handler, so each of those events ends up as a presenter call.
 */
public class ChooseAddressFragment extends BaseFragment implements
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
        OnMapReadyCallback, ChooseAddressView, PlaceAdapter.OnPlaceClickListener,
        BaseViewState.BackSupport {
    /**
     * Bundle key that newInstance writes the ChooseAddress under and onCreate reads it back from.
     */
    private static final String ARGUMENT_ADDRESS_INFO = "com.welroto.client.ARGUMENT_ADDRESS_INFO";
    /**
     * Filled by component.inject in onCreate, so it is set before onViewCreated subscribes
     * anything to it.
     */
    @Inject
    ChooseAddressPresenter mPresenter;
    @BindView(R.id.etOrigin)
    EditText mEtDeparture;
    @BindView(R.id.etDestination)
    EditText mEtDestination;
    @BindView(R.id.pbSearchPlaces)
    ProgressBar mPbSearchPlaces;
    @BindView(R.id.rvAddress)
    RecyclerView mRvPlaces;
    @BindView(R.id.mapView)
    CenteredZoomingMapView mMapView;
    @BindView(R.id.btnLocation)
    ImageButton mBtnLocation;
    @BindView(R.id.ivClearDeparture)
    ImageView mIvClearDeparture;
    @BindView(R.id.ivClearDestination)
    ImageView mIvClearDestination;
    @BindView(R.id.btnChooseAddressFromMap)
    Button mBtnChooseAddressFromMap;
    @BindView(R.id.ivDepartureMarker)
    ImageView mIvDepartureMarker;
    @BindView(R.id.ivDestinationMarker)
    ImageView mIvDestinationMarker;
    @BindView(R.id.llTwoPoints)
    LinearLayout mLlTwoPoints;
    @BindView(R.id.rvNavigationPanel)
    RecyclerView mRvNavigationPanel;

    private PlaceAdapter mAdapter;
    private NavigationPanelAdapter mNavigationPanelAdapter;
    /**
     * True while the navigation panel is hidden or sliding out; scrollPositionChanged starts an
     * animation only when this flips.
     */
    private boolean mIsScrollToBottom;
    private RxPermissions mRxPermissions;
    /**
     * Created on first use and shared by the place-selection and favourite-status progress, so
     * either hide method dismisses it.
     */
    private SimpleProgressDialog mSelectPlaceProgressDialog;
    /**
     * Null until onMapReady runs; onCameraIdle and moveCameraToLocation dereference it.
     */
    private GoogleMap mGoogleMap;
    /**
     * Carries each dy from the place list's onScrolled, plus the 0 that showNavigationPanel
     * pushes, into the throttled scrollPositionChanged subscription.
     */
    private io.reactivex.subjects.PublishSubject<Integer> mScrollSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * The most recent panel animation; it is ended before a new one starts and cancelled in
     * onDestroyView.
     */
    private ValueAnimator mValueAnimator;

    /**
     * The fragment must be created here: onCreate reads the argument without a null check, and
     * getArguments returns null when no Bundle was set.
     */
    static ChooseAddressFragment newInstance(ChooseAddress address) {
        ChooseAddressFragment fragment = new ChooseAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_ADDRESS_INFO, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChooseAddress address = getArguments().getParcelable(ARGUMENT_ADDRESS_INFO);

        // The cache is restored from the saved state before the component gets it, so injected
        // objects receive state that is already restored after recreation.
        FeatureCache featureCache = getFeatureCache(this);
        featureCache.restoreState(savedInstanceState);

        ChooseAddressComponent component = ChooseAddressComponent.build(NabiApplication.getInstance()
                .getAppComponent(), address, featureCache);
        component.inject(this);

        mRxPermissions = new RxPermissions(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two-point layout is shown because this screen always edits a departure and a
        // destination.
        mLlTwoPoints.setVisibility(View.VISIBLE);
        mAdapter = new PlaceAdapter();
        mAdapter.setPlaceClickListener(this);
        mRvPlaces.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRvPlaces.setAdapter(mAdapter);

        mNavigationPanelAdapter = new NavigationPanelAdapter();
        mRvNavigationPanel.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mRvNavigationPanel.setAdapter(mNavigationPanelAdapter);
        // Snapping makes the horizontal navigation panel settle on a whole item after a fling.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvNavigationPanel);
        mRvPlaces.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports dy > 0 when the list scrolls toward its end;
                // scrollPositionChanged hides the panel for that and shows it for any other value.
                mScrollSubject.onNext(dy);
            }
        });
        // Each change, including text set through setDeparturePlaceNameInInput, reaches
        // onBeforeDepartureAddressChanged at once, while throttleLast passes only the last value
        // of each 300 ms window. Typing "a", "ab", "abc" within one window gives three "before"
        // calls and one onDepartureAddressChanged("abc"). throttleLast emits on RxJava's
        // computation scheduler by default, hence the observeOn back to the main thread before the
        // presenter is called.
        disposeOnDestroy(RxTextView.textChanges(mEtDeparture)
                .map(CharSequence::toString)
                .doOnNext((text) -> mPresenter.onBeforeDepartureAddressChanged(text))
                .throttleLast(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((text) -> mPresenter.onDepartureAddressChanged(text)));
        // Same pipeline as for departure: every change goes to the "before" handler, the last one
        // per 300 ms goes to onDestinationAddressChanged.
        disposeOnDestroy(RxTextView.textChanges(mEtDestination)
                .map(CharSequence::toString)
                .doOnNext((text) -> mPresenter.onBeforeDestinationAddressChanged(text))
                .throttleLast(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((text) -> mPresenter.onDestinationAddressChanged(text)));
        // Panel item clicks arrive as item types; errors are only logged with Timber, and an error
        // also ends this subscription.
        disposeOnDestroy(mNavigationPanelAdapter.getNavigationPanelItemClickEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        this::handleGetNavigationPanelClickedSuccess, timber.log.Timber::e
                ));
        // Limits panel show and hide decisions to one per 100 ms, so a fling does not restart the
        // animation on every frame.
        disposeOnDestroy(mScrollSubject.throttleLast(100L, TimeUnit
                .MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::scrollPositionChanged));
        // Only gaining focus is reported; losing focus makes no presenter call.
        mEtDeparture.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mPresenter.onOriginInputFocused();
            }
        });

        mEtDestination.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mPresenter.onDestinationInputFocused();
            }
        });

        // MapView needs onCreate before getMapAsync; the map itself arrives later in onMapReady.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);

        // The view is attached before onMapCreated so the presenter can call view methods in
        // response; this runs before onMapReady, so mGoogleMap may still be null here.
        mPresenter.attachView(this);
        mPresenter.onMapCreated();
    }

    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
        // The provider string only labels the Location; only latitude and longitude are copied
        // from the camera target.
        Location location = new Location("cameraLocation");
        location.setLatitude(cameraPosition.target.latitude);
        location.setLongitude(cameraPosition.target.longitude);

        // Target and zoom are reported together once the camera stops moving, not during the move.
        ChooseAddress.MapConfiguration mapConfiguration = new ChooseAddress.MapConfiguration
                (location, cameraPosition.zoom);
        mPresenter.onMapConfigurationChanged(mapConfiguration);
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // The reason code from the map is passed through unchanged.
        mPresenter.onCameraMoveStarted(i);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        Maps.setMapStyle(requireContext(), mGoogleMap);
        // Camera listeners are registered only once the map exists, so camera events start after
        // onMapReady.
        mGoogleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) this);
        mGoogleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);
        Resources resources = getResources();
        // Left and right use create_order_map_padding, top uses empty_size, and bottom covers a
        // button height plus the default vertical margin; Google Maps uses the padded area for the
        // camera target, so the position reported in onCameraIdle is the centre of that area.
        mGoogleMap.setPadding(resources.getDimensionPixelSize(R.dimen.create_order_map_padding),
                resources.getDimensionPixelSize(R.dimen.empty_size),
                resources.getDimensionPixelSize(R.dimen.create_order_map_padding),
                resources.getDimensionPixelSize(R.dimen.button_height) + resources
                        .getDimensionPixelOffset(R.dimen.margin_vertical_default));

        // Called last so the presenter sees a map that already has its style, listeners and
        // padding.
        mPresenter.onMapReady();
    }

    @Override
    public void onPlaceClicked(Place place) {
        mPresenter.onPlaceSelected(place);
    }

    @Override
    public void onFavoriteClicked(Place place) {
        mPresenter.onFavoriteClicked(place);
    }

    @Override
    public void setDepartureInputFocus() {
        mEtDeparture.requestFocus();
    }

    @Override
    public void clearDepartureInputFocus() {
        mEtDeparture.clearFocus();
    }

    @Override
    public void setDeparturePlaceNameInInput(String placeName) {
        mEtDeparture.setText(placeName);
        // Puts the cursor after the new text; setText also feeds the textChanges pipeline, so the
        // presenter receives this value as if typed.
        mEtDeparture.setSelection(mEtDeparture.length());
    }

    @Override
    public void setDestinationInputFocus() {
        mEtDestination.requestFocus();
    }

    @Override
    public void clearDestinationInputFocus() {
        mEtDestination.clearFocus();
    }

    @Override
    public void setDestinationPlaceNameInInput(String placeName) {
        mEtDestination.setText(placeName);
        mEtDestination.setSelection(mEtDestination.length());
    }

    @Override
    public void showKeyboardOnOriginInput() {
        UiUtils.showKeyboard(mEtDeparture);
    }

    @Override
    public void showKeyboardOnDestinationInput() {
        UiUtils.showKeyboard(mEtDestination);
    }

    @Override
    public void showMap() {
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMap() {
        // INVISIBLE keeps the map's layout space, so surrounding views do not move.
        mMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboardForActivity(requireActivity());
    }

    @Override
    public void onDestroyView() {
        // Detaching the click listener and cancelling the animator stop the adapter and the update
        // callback from reaching this fragment's views once they are destroyed.
        mAdapter.setPlaceClickListener(null);
        if (mValueAnimator != null)
            mValueAnimator.cancel();
        // MapView's own destroy is forwarded before the fragment's view teardown.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void closeWithSuccess(ChooseAddress createOrderInfo) {
        FragmentActivity activity = requireActivity();
        // The caller receives the ChooseAddress under this extra key together with RESULT_OK.
        Intent data = new Intent()
                .putExtra("com.welroto.client.EXTRA_ADDRESS_INFO", createOrderInfo);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void showPlaces(List<Place> places) {
        // The list is made visible after the adapter has the new places.
        mAdapter.updatePlaces(places);
        mRvPlaces.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlaces() {
        // Clears the adapter as well as hiding the list, so reopened results never show stale
        // places.
        mAdapter.clearPlaces();
        mRvPlaces.setVisibility(View.GONE);
    }

    @Override
    public void showSearchPlacesProgress() {
        mPbSearchPlaces.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchPlacesProgress() {
        mPbSearchPlaces.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setClearDepartureOptionEnabled(boolean enabled) {
        mIvClearDeparture.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setClearDestinationOptionEnabled(boolean enabled) {
        mIvClearDestination.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSelectPlaceProgress() {
        // Built once and reused; later calls only show it again.
        if (mSelectPlaceProgressDialog == null) {
            mSelectPlaceProgressDialog = new SimpleProgressDialog(getContext(), R.string
                    .label_data_loading);
        }
        Window window = mSelectPlaceProgressDialog.getWindow();
        if (window != null) {
            // Asks for the soft keyboard to stay shown while the dialog's window has focus, so
            // typing can continue after it closes.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        mSelectPlaceProgressDialog.show();
    }

    @Override
    public void hideSelectPlaceProgress() {
        if (mSelectPlaceProgressDialog != null) {
            mSelectPlaceProgressDialog.dismiss();
        }
    }

    @Override
    public void updateFavoriteStatus(Place place) {
        mAdapter.updateFavoritePlaceStatus(place);
    }

    @Override
    public void showChangeFavoriteStatusProgress() {
        // Same dialog instance as showSelectPlaceProgress uses, with the same keyboard setting.
        if (mSelectPlaceProgressDialog == null) {
            mSelectPlaceProgressDialog = new SimpleProgressDialog(getContext(), R.string.label_data_loading);
        }
        Window window = mSelectPlaceProgressDialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        mSelectPlaceProgressDialog.show();
    }

    @Override
    public void hideChangeFavoriteStatusProgress() {
        if (mSelectPlaceProgressDialog != null) {
            mSelectPlaceProgressDialog.dismiss();
        }
    }

    @Override
    public void hideChooseAddressFromMapPanel() {
        mNavigationPanelAdapter.hideChooseAddressFromMapItem();
    }

    @Override
    public void hideNotifyDriverPanel() {
        mNavigationPanelAdapter.hideNotifyAddressToDriverItem();
    }

    @Override
    public void showChooseAddressFromMapPanel() {
        mNavigationPanelAdapter.showChooseAddressFromMapItem();
    }

    @Override
    public void showNotifyDriverPanel() {
        mNavigationPanelAdapter.showNotifyAddressToDriverItem();
    }

    @Override
    public void showDepartureMarker() {
        mIvDepartureMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDepartureMarker() {
        mIvDepartureMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDestinationMarker() {
        mIvDestinationMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDestinationMarker() {
        mIvDestinationMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNavigationPanel() {
        // A dy of 0 is treated as not scrolling down, so if the panel is hidden
        // scrollPositionChanged slides it back in, after the 100 ms throttle.
        mScrollSubject.onNext(0);
    }

    @Override
    public void setUserLocationFeatureEnabled(boolean enabled) {
        mBtnLocation.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void moveCameraToLocation(Location location, float zoom) {
        // Builds a position from the location's coordinates and the given zoom and jumps there
        // without animation; call only after onMapReady, since mGoogleMap is dereferenced
        // directly.
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(zoom)
                .build();

        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    @Override
    public void setUserLocationDetected(boolean detected) {
        // Only the icon changes; visibility is handled by setUserLocationFeatureEnabled.
        mBtnLocation.setImageResource(detected
                ? R.drawable.ic_location_detected
                : R.drawable.ic_location_not_detected);
    }

    @Override
    public void setChooseAddressButtonVisible(boolean visible) {
        mBtnChooseAddressFromMap.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setChooseAddressFromMapFeatureEnabled(boolean enabled) {
        // Enabled and visible are kept apart: setChooseAddressButtonVisible can show a disabled
        // button.
        mBtnChooseAddressFromMap.setEnabled(enabled);
    }

    @OnClick
    public void onChooseAddressFromMapComplete() {
        mPresenter.onChooseAddressCompleteClicked();
    }

    /**
     * Returns the distance in pixels the panel margin must cover: to hide, the 56 dp panel height
     * minus the current bottom margin; to show, the current margin itself. If 56 dp comes to 112
     * px and bottomMargin is 0, hiding gives 112 and showing gives 0.
     */
    private int calculateOffset(boolean isScrollToBottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRvNavigationPanel
                .getLayoutParams();
        int heightPanel = Screens.dpToPx(requireContext(), 56);
        if (isScrollToBottom)
            return Math.abs(heightPanel - params.bottomMargin);
        return Math.abs(0 - params.bottomMargin);
    }

    private void handleGetNavigationPanelClickedSuccess(NavigationPanelItem.Type
                                                                type) {
        // Types other than these two are ignored.
        if (type == NavigationPanelItem.Type.CHOOSE_FROM_MAP)
            mPresenter.onAddressFromMapClicked();
        else if (type == NavigationPanelItem.Type.NOTIFY_DRIVER)
            mPresenter.onNotifyAddressToDriverClicked();
    }

    /**
     * Animates only when the direction changes: several positive dy values in a row hide the panel
     * once. A running animator is ended first, which jumps it to its final margin, so two
     * animators never write the margin at the same time.
     */
    private void scrollPositionChanged(int positionDy) {
        if (positionDy > 0) {
            if (!mIsScrollToBottom) {
                mIsScrollToBottom = true;
                if (mValueAnimator != null)
                    if (mValueAnimator.isRunning())
                        mValueAnimator.end();
                startAnimation(true);
            }
        } else {
            if (mIsScrollToBottom) {
                mIsScrollToBottom = false;
                if (mValueAnimator != null)
                    if (mValueAnimator.isRunning())
                        mValueAnimator.end();
                startAnimation(false);
            }
        }
    }

    @OnClick
    public void onClearDestinationClicked() {
        mPresenter.onClearDestinationPlaceClicked();
    }

    @OnClick
    public void onClearDepartureClicked() {
        mPresenter.onClearDeparturePlaceClicked();
    }

    @OnClick
    public void onBackClicked() {
        mPresenter.onBackClicked();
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
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @OnClick
    public void onUserLocationClicked() {
        // The callback gets true only when both permissions are granted; otherwise the app's
        // settings screen opens instead of the presenter being called.
        disposeOnDestroy(mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        mPresenter.onUserLocationClicked();
                    } else {
                        IntentUtils.openAppSettings(requireContext());
                    }
                }));
    }

    /**
     * Runs 250 ms with an accelerating curve, recomputing bottomMargin from its current value on
     * every frame.
     */
    private void startAnimation(boolean toBottom) {
        mValueAnimator = ValueAnimator.ofFloat(0, 1f);
        mValueAnimator.setDuration(250);
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Panel height in pixels, fixed when the animation is created.
            int heightPanel = Screens.dpToPx(requireContext(), 56);
            int offset = calculateOffset(toBottom);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fl = (float) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRvNavigationPanel
                        .getLayoutParams();
                // Hiding moves the margin the fraction fl of the way from its current value to
                // -heightPanel; with heightPanel 112 and margin 0, fl 0.1 gives -11, then fl 0.3
                // gives -11 - 0.3 * 101 = -41, and fl 1 lands on exactly -112, pushing the panel
                // one height below its bottom edge. Showing scales the margin by (1 - fl), so fl 1
                // always lands on 0.
                if (toBottom)
                    params.bottomMargin = (int) (params.bottomMargin - fl * (params.bottomMargin + heightPanel));
                else
                    params.bottomMargin = (int) (params.bottomMargin * (1 - fl));
                // Setting the params again is what makes the changed margin take effect in layout.
                mRvNavigationPanel.setLayoutParams(params);
            }
        });
        mValueAnimator.start();
    }

    /**
     * The BackSupport route goes to the same presenter handler as the on-screen back button.
     */
    @Override
    public void back() {
        mPresenter.onBackClicked();
    }

    @Override
    public void close() {
        // Finishes without calling setResult, unlike closeWithSuccess.
        requireActivity().finish();
    }
}
