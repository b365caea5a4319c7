/*
 * Runs the screen where the user picks a point by typing a search query, tapping a listed place or
 * panning a map, and passes each such event to a presenter that calls back through the
 * SelectPointView methods here. The point to edit arrives as a fragment argument and goes, with a
 * restored feature cache, into the dependency component that injects the presenter in onCreate.
 * onViewCreated wires the two lists, the text and scroll streams and the map view, then attaches
 * the presenter; the map itself is usable only once onMapReady stores it. A shared flag and
 * animator slide the navigation panel off and back on as the places list scrolls, and a chosen
 * point is returned to the calling activity as its result.
 */
package com.welroto.features.selectpoint.presentation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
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
import com.welroto.features.selectpoint.di.SelectPointComponent;
import com.welroto.features.selectpoint.domain.dto.NavigationPanelItem;
import com.welroto.features.selectpoint.presentation.dto.MapConfiguration;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.selectpoint.Point;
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

public class SelectPointFragment
  extends BaseFragment
  implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback, PlaceAdapter.OnPlaceClickListener, SelectPointView, BaseViewState.BackSupport
{
  private static final String ARGUMENT_POINT = "com.welroto.client.ARGUMENT_POINT";

  @BindView(R.id.btnChooseAddressFromMap)
  Button mBtnChooseAddressFromMap;

  @BindView(R.id.btnLocation)
  ImageButton mBtnLocation;

  @BindView(R.id.etPlaceInput)
  EditText mEtPlaceInput;

  @BindView(R.id.ivClearPlace)
  ImageView mIvClearPlace;

  @BindView(R.id.ivDepartureMarker)
  ImageView mIvDepartureMarker;

  @BindView(R.id.ivDestinationMarker)
  ImageView mIvDestinationMarker;

  @BindView(R.id.ivPointType)
  ImageView mIvPointType;

  @BindView(R.id.llOnePoint)
  LinearLayout mLlOnePoint;

  @BindView(R.id.mapView)
  CenteredZoomingMapView mMapView;

  @BindView(R.id.pbSearchPlaces)
  ProgressBar mPbSearchPlaces;

  /**
   * Set by the members injector during onCreate, not by view binding, so it is null before that.
   */
  SelectPointPresenter mPresenter;

  @BindView(R.id.rvNavigationPanel)
  RecyclerView mRvNavigationPanel;

  @BindView(R.id.rvAddress)
  RecyclerView mRvPlaces;
  private PlaceAdapter mAdapter;
  /**
   * True while the navigation panel is hidden or sliding out; it makes each change of scroll
   * direction start only one animation.
   */
  private boolean mIsScrollToBottom;
  /**
   * Null until onMapReady, so camera methods must not run before the map is ready.
   */
  private GoogleMap mGoogleMap;
  private NavigationPanelAdapter mNavigationPanelAdapter;
  // Vertical scroll deltas of the places list
  private io.reactivex.subjects.PublishSubject<Integer> mScrollSubject = io.reactivex.subjects.PublishSubject.create();
  /**
   * Created lazily and shared by both progress kinds, so hiding either one dismisses the same
   * dialog.
   */
  private SimpleProgressDialog mSelectPlaceProgressDialog;
  private RxPermissions mRxPermissions;
  /**
   * Latest panel animation; it is ended before a new one starts and cancelled when the view is
   * destroyed.
   */
  private ValueAnimator mValueAnimator;

  /**
   * Callers must use this factory because onCreate reads the point back from the arguments and
   * would fail without them.
   */
  public static SelectPointFragment newInstance(Point point) {
    SelectPointFragment fragment = new SelectPointFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("com.welroto.client.ARGUMENT_POINT", point);
    fragment.setArguments(arguments);
    return fragment;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Point point = (Point)getArguments().getParcelable("com.welroto.client.ARGUMENT_POINT");

    FeatureCache cache = getFeatureCache(this);
    // The cache is restored before the component is built, so objects created from it see the
    // saved state.
    cache.restoreState(savedInstanceState);
    // Injection assigns mPresenter here; every later lifecycle step relies on it being set.
    SelectPointComponent.build(NabiApplication.getInstance().getAppComponent(), point, cache).inject(this);
    this.mRxPermissions = new RxPermissions(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    this.mLlOnePoint.setVisibility(LinearLayout.VISIBLE);

    this.mAdapter = new PlaceAdapter();
    this.mAdapter.setPlaceClickListener(this);
    this.mRvPlaces.setLayoutManager(new LinearLayoutManager(requireActivity()));
    this.mRvPlaces.setAdapter(this.mAdapter);

    this.mNavigationPanelAdapter = new NavigationPanelAdapter();
    this.mRvNavigationPanel.setLayoutManager(new LinearLayoutManager(
      getActivity(), LinearLayoutManager.HORIZONTAL, false));
    this.mRvNavigationPanel.setAdapter(this.mNavigationPanelAdapter);

    // The snap helper makes each fling of the horizontal panel settle on a single item.
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(this.mRvNavigationPanel);

    // Every vertical delta goes into the scroll subject; a positive dy means the list scrolled
    // toward its end.
    this.mRvPlaces.addOnScrollListener(new RecyclerView.OnScrollListener() {
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mScrollSubject.onNext(Integer.valueOf(dy));
      }
    });
    // Only gaining focus is reported to the presenter; losing it is ignored.
    this.mEtPlaceInput.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus)
				mPresenter.onPlaceInputFocused();
		});
    // doOnNext sees every change before throttling, while throttleLast passes on only the last
    // text of each 300 ms window, so typing "abc" quickly gives three onBeforeAddressChanged calls
    // but one onAddressChanged("abc"). RxBinding also emits the current text on subscription, and
    // because throttleLast emits on a background scheduler, observeOn brings results back to the
    // main thread.
    disposeOnDestroy(RxTextView
      .textChanges(this.mEtPlaceInput)
      .map(CharSequence::toString)
      .doOnNext(s -> mPresenter.onBeforeAddressChanged(s))
      .throttleLast(300L, TimeUnit.MILLISECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(s -> mPresenter.onAddressChanged(s)));

    // Panel item clicks go to handleGetNavigationPanelClickedSuccess; errors on this stream are
    // only logged with Timber.
    disposeOnDestroy(this.mNavigationPanelAdapter
      .getNavigationPanelItemClickEvent()
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(type -> handleGetNavigationPanelClickedSuccess(type), timber.log.Timber::e));

    // Only the last scroll delta of each 100 ms window decides the panel direction, which keeps
    // the panel from flipping on every small scroll.
    disposeOnDestroy(this.mScrollSubject
      .throttleLast(100L, TimeUnit.MILLISECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(position -> scrollPositionChanged(position)));

    // MapView needs the saved state and each lifecycle call forwarded from the fragment;
    // getMapAsync delivers the map later to onMapReady.
    this.mMapView.onCreate(savedInstanceState);
    this.mMapView.getMapAsync(this);
    this.mMapView.setFocusable(true);
    this.mMapView.setFocusableInTouchMode(true);

    // The presenter is attached only after every listener and stream is in place, so calls it
    // makes back into the view find them ready, though mGoogleMap may still be null here.
    this.mPresenter.attachView(this);
    this.mPresenter.onMapCreated();
  }

  public void onStart()
  {
    super.onStart();
    this.mMapView.onStart();
  }

  public void onResume()
  {
    super.onResume();
    this.mMapView.onResume();
  }

  public void onPause()
  {
    // onPause and onStop forward to the map before calling super, the reverse of onStart and
    // onResume, which call super first.
    this.mMapView.onPause();
    super.onPause();
  }

  public void onStop()
  {
    this.mMapView.onStop();
    super.onStop();
  }

  public void onDestroyView()
  {
    // Removing the click listener and cancelling the animator stop callbacks into views that are
    // about to be released.
    this.mAdapter.setPlaceClickListener(null);

    if (this.mValueAnimator != null) {
      this.mValueAnimator.cancel();
    }
    this.mMapView.onDestroy();
    super.onDestroyView();
  }

  public void back()
  {
    // System back presses take the same presenter path as the on-screen back button.
    this.mPresenter.onBackClicked();
  }

  public void clearPlaceInputFocus()
  {
    this.mEtPlaceInput.clearFocus();
  }

  public void close()
  {
    UiUtils.hideKeyboardForActivity(requireActivity());
    requireActivity().finish();
  }

  public void closeWithSuccess(Point point)
  {
    UiUtils.hideKeyboardForActivity(requireActivity());
    FragmentActivity activity = requireActivity();
    // The chosen point goes back under the EXTRA_POINT key as the activity result before the
    // activity finishes.
    activity.setResult(-1, new Intent().putExtra("com.welroto.client.EXTRA_POINT", point));
    activity.finish();
  }

  public void hideChangeFavoriteStatusProgress()
  {
    // Shares the dialog with the select-place progress; nothing happens if it was never created.
    if (this.mSelectPlaceProgressDialog != null)
      this.mSelectPlaceProgressDialog.dismiss();
  }

  public void hideChooseAddressFromMapPanel()
  {
    this.mNavigationPanelAdapter.hideChooseAddressFromMapItem();
  }

  public void hideDepartureMarker()
  {
    this.mIvDepartureMarker.setVisibility(ImageView.INVISIBLE);
  }

  public void hideDestinationMarker()
  {
    this.mIvDestinationMarker.setVisibility(ImageView.INVISIBLE);
  }

  public void hideKeyboard()
  {
    UiUtils.hideKeyboardForActivity(requireActivity());
  }

  public void hideMap()
  {
    this.mMapView.setVisibility(CenteredZoomingMapView.INVISIBLE);
  }

  public void hideNotifyDriverPanel()
  {
    this.mNavigationPanelAdapter.hideNotifyAddressToDriverItem();
  }

  public void hidePlaces()
  {
    // Adapter contents are dropped as well as hidden, so a later showPlaces must supply the full
    // list again.
    this.mAdapter.clearPlaces();
    this.mRvPlaces.setVisibility(RecyclerView.GONE);
  }

  public void hideSearchPlacesProgress()
  {
    this.mPbSearchPlaces.setVisibility(ProgressBar.INVISIBLE);
  }

  public void hideSelectPlaceProgress()
  {
    if (this.mSelectPlaceProgressDialog != null)
      this.mSelectPlaceProgressDialog.dismiss();
  }

  public void moveCameraToLocation(Location location, float zoom)
  {
    CameraPosition cameraPosition = new CameraPosition.Builder()
      .target(new LatLng(location.getLatitude(), location.getLongitude()))
      .zoom(zoom)
      .build();

    // Jumps without animation and needs mGoogleMap, so it is valid only after onMapReady; when the
    // camera settles, onCameraIdle reports the new position back to the presenter.
    this.mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  @OnClick
  public void onBackClicked()
  {
    this.mPresenter.onBackClicked();
  }

  public void onCameraIdle()
  {
    CameraPosition cameraPosition = this.mGoogleMap.getCameraPosition();

    // The provider name only labels this Location; no location source stands behind it.
    Location location = new Location("cameraLocation");
    location.setLatitude(cameraPosition.target.latitude);
    location.setLongitude(cameraPosition.target.longitude);

    // Target and zoom of the settled camera are passed on together, so the presenter sees one
    // consistent snapshot.
    MapConfiguration config = new MapConfiguration(location, cameraPosition.zoom);

    this.mPresenter.onMapConfigurationChanged(config);
  }

  public void onCameraMoveStarted(int reason)
  {
    // The map's reason code is passed to the presenter unchanged.
    this.mPresenter.onCameraMoveStarted(reason);
  }

  @OnClick
  public void onChooseAddressFromMapComplete()
  {
    this.mPresenter.onChooseAddressCompleteClicked();
  }

  @OnClick
  public void onClearPlaceClicked()
  {
    this.mPresenter.onClearPlaceClicked();
  }

  public void onFavoriteClicked(Place place)
  {
    this.mPresenter.onFavoriteClicked(place);
  }

  public void onMapReady(GoogleMap googleMap)
  {
    this.mGoogleMap = googleMap;
    Maps.setMapStyle(requireContext(), this.mGoogleMap);
    // Camera listeners are registered only here, so no camera event can arrive before mGoogleMap
    // is set.
    this.mGoogleMap.setOnCameraMoveStartedListener(this);
    this.mGoogleMap.setOnCameraIdleListener(this);

    Resources resources = getResources();
    // Padding moves the point the camera centres on: create_order_map_padding on both sides,
    // empty_size on top, and button height plus the default vertical margin at the bottom, which
    // lifts the centre above that strip.
    this.mGoogleMap.setPadding(
      resources.getDimensionPixelSize(R.dimen.create_order_map_padding), resources
        .getDimensionPixelSize(R.dimen.empty_size), resources
        .getDimensionPixelSize(R.dimen.create_order_map_padding), resources
        .getDimensionPixelSize(R.dimen.button_height) + 
        resources.getDimensionPixelOffset(R.dimen.margin_vertical_default));

    // The presenter is told last, once style, listeners and padding are in place.
    this.mPresenter.onMapReady();
  }

  public void onPlaceClicked(Place place)
  {
    this.mPresenter.onPlaceSelected(place);
  }

  @OnClick
  public void onUserLocationClicked()
  {
    // The request emits true only if both location permissions are granted; otherwise the app
    // settings screen opens so the user can grant them there.
    disposeOnDestroy(this.mRxPermissions
      .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
      .subscribe(granted -> {
        if (granted.booleanValue())
          mPresenter.onUserLocationClicked();
        else
          IntentUtils.openAppSettings(requireContext());
      }));
  }

  public void setChooseAddressButtonVisible(boolean visible)
  {
    this.mBtnChooseAddressFromMap.setVisibility(visible ? 0 : Button.INVISIBLE);
  }

  public void setClearPlaceOptionEnabled(boolean enable)
  {
    this.mIvClearPlace.setVisibility(enable ? 0 : ImageView.INVISIBLE);
  }

  public void setPlaceInputFocus()
  {
    this.mEtPlaceInput.requestFocus();
  }

  public void setPlaceNameInInput(String name)
  {
    // setText also feeds the textChanges stream, so the presenter sees this name as an address
    // change; the cursor is then put after the last character.
    this.mEtPlaceInput.setText(name);
    this.mEtPlaceInput.setSelection(this.mEtPlaceInput.length());
  }

  public void setPointType(Point.PointType type)
  {
    // Departure gets the blue dot; destination and any other type get the orange one.
    if (type == Point.PointType.DEPARTURE)
      this.mIvPointType.setImageResource(R.drawable.ic_blue_point_10dp);
    else if (type == Point.PointType.DESTINATION)
      this.mIvPointType.setImageResource(R.drawable.ic_orange_point_10dp);
    else
      this.mIvPointType.setImageResource(R.drawable.ic_orange_point_10dp);
  }

  public void setUserLocationDetected(boolean detected)
  {
    this.mBtnLocation.setImageResource(detected ? R.drawable.ic_location_detected : R.drawable.ic_location_not_detected);
  }

  public void setUserLocationFeatureEnabled(boolean enable)
  {
    this.mBtnLocation.setVisibility(enable ? 0 : ImageButton.INVISIBLE);
  }

  public void showChangeFavoriteStatusProgress()
  {
    if (this.mSelectPlaceProgressDialog == null) {
      // Built on first use with the loading label and reused afterwards, the same instance as in
      // showSelectPlaceProgress.
      this.mSelectPlaceProgressDialog = new SimpleProgressDialog(getContext(), R.string.label_data_loading);
    }

    Window window = this.mSelectPlaceProgressDialog.getWindow();
    // getWindow can return null, so the input mode is set only when a window exists.
    if (window != null) {
      window.setSoftInputMode(4);
    }

    this.mSelectPlaceProgressDialog.show();
  }

  public void showChooseAddressFromMapPanel()
  {
    this.mNavigationPanelAdapter.showChooseAddressFromMapItem();
  }

  public void showDepartureMarker()
  {
    this.mIvDepartureMarker.setVisibility(ImageView.VISIBLE);
  }

  public void showDestinationMarker()
  {
    this.mIvDestinationMarker.setVisibility(ImageView.VISIBLE);
  }

  public void showKeyboardOnPlaceInput()
  {
    UiUtils.showKeyboard(this.mEtPlaceInput);
  }

  public void showMap()
  {
    this.mMapView.setVisibility(CenteredZoomingMapView.VISIBLE);
  }

  public void showNotifyDriverPanel()
  {
    this.mNavigationPanelAdapter.showNotifyAddressToDriverItem();
  }

  protected BasePresenter getPresenter()
  {
    return this.mPresenter;
  }

  public void showPlaces(List<Place> places)
  {
    this.mAdapter.updatePlaces(places);
    this.mRvPlaces.setVisibility(RecyclerView.VISIBLE);
  }

  public void showSearchPlacesProgress()
  {
    this.mPbSearchPlaces.setVisibility(ProgressBar.VISIBLE);
  }

  public void showSelectPlaceProgress()
  {
    if (this.mSelectPlaceProgressDialog == null) {
      this.mSelectPlaceProgressDialog = new SimpleProgressDialog(getContext(), R.string.label_data_loading);
    }

    Window window = this.mSelectPlaceProgressDialog.getWindow();
    if (window != null) {
      window.setSoftInputMode(4);
    }

    this.mSelectPlaceProgressDialog.show();
  }

  public void updateFavoriteStatus(Place place)
  {
    this.mAdapter.updateFavoritePlaceStatus(place);
  }

  protected int getLayoutResource() {
    return R.layout.fragment_choose_address;
  }

  public void setChooseAddressFromMapFeatureEnabled(boolean enabled) {
    this.mBtnChooseAddressFromMap.setEnabled(enabled);
  }

  /**
   * Returns the absolute difference between the 56 dp panel height and its bottom margin when
   * hiding, or the margin's absolute value otherwise; for a 168 px height and margin 0 these are
   * 168 and 0.
   */
  private int calculateOffset(boolean isHidden) {
    FrameLayout.LayoutParams layoutParamsRes = (FrameLayout.LayoutParams)this.mRvNavigationPanel.getLayoutParams();
    // Converting dp to pixels keeps the panel height consistent across screen densities.
    int heightPanel = Screens.dpToPx(requireContext(),
      56.0F);

    if (isHidden) {
      return Math.abs(heightPanel - layoutParamsRes.bottomMargin);
    }
    return Math.abs(0 - layoutParamsRes.bottomMargin);
  }

  private void handleGetNavigationPanelClickedSuccess(NavigationPanelItem.Type type)
  {
    // Types other than these two are ignored.
    if (type == NavigationPanelItem.Type.CHOOSE_FROM_MAP)
      this.mPresenter.onAddressFromMapClicked();
    else if (type == NavigationPanelItem.Type.NOTIFY_DRIVER)
      this.mPresenter.onNotifyAddressToDriverClicked();
  }

  // Hides the navigation panel while the list scrolls down and brings it back otherwise
  private void scrollPositionChanged(int offsetY)
  {
    // A positive delta hides the panel and a zero or negative one shows it, each only on a change
    // of direction, since the flag stops repeated deltas from restarting the same animation.
    if (offsetY > 0) {
      if (!this.mIsScrollToBottom) {
        this.mIsScrollToBottom = true;

        // end() jumps a running animation to its final frame, so the new slide starts from a
        // settled margin.
        if (this.mValueAnimator != null && this.mValueAnimator.isRunning()) {
          this.mValueAnimator.end();
        }
        startAnimation(true);
      }
    } else if (this.mIsScrollToBottom) {
      this.mIsScrollToBottom = false;

      if (this.mValueAnimator != null && this.mValueAnimator.isRunning()) {
        this.mValueAnimator.end();
      }
      startAnimation(false);
    }
  }

  private void startAnimation(boolean isHidden) {
    // Each call builds a fresh 250 ms animator running from 0 to 1 and replaces the previous
    // reference.
    this.mValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    this.mValueAnimator.setDuration(250L);
    this.mValueAnimator.setInterpolator(new AccelerateInterpolator());

    this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      // Panel height is read once when the listener is created rather than on every frame.
      int heightPanel = Screens.dpToPx(SelectPointFragment.this.requireContext(), 56.0F);
      int offset = SelectPointFragment.this.calculateOffset(isHidden);

      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)SelectPointFragment.this.mRvNavigationPanel.getLayoutParams();
        if (isHidden) {
          // The margin is recomputed from its current value each frame, and at value 1 the result
          // is exactly minus the panel height; with height 168 and margin 0, value 0.5 gives -84,
          // then value 1 gives -84 - (-84 + 168) = -168, one panel height below its resting place.
          lp.bottomMargin = (int)(lp.bottomMargin - animatedValue * (lp.bottomMargin + this.heightPanel));
        } else {
          // Scales the current margin toward zero, so the final frame always returns the panel to
          // margin 0 whatever margin it started from.
          lp.bottomMargin = (int)(lp.bottomMargin * (1.0F - animatedValue));
        }
        // Setting the params again requests a new layout so the changed margin takes effect.
        SelectPointFragment.this.mRvNavigationPanel.setLayoutParams(lp);
      }
    });
    this.mValueAnimator.start();
  }
}
