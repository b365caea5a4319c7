/*
 * Binds the views of the order-creation screen into fields of a CreateOrderFragment and wires
 * click handlers that forward to its methods, then undoes both on unbind. bind only creates an
 * InnerUnbinder. Its constructor does the work: it looks up each view by id in source, casts it
 * into the target's field, and for clickable views keeps its own reference and attaches a
 * listener. unbind may run only once per binding. It nulls the target's fields, detaches every
 * listener it attached and clears the target reference, so a second call throws.
 */
package com.welroto.features.createorder.presentation;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.CenteredZoomingMapView;

/**
 * Each call to bind builds a fresh InnerUnbinder. Binding the same fragment twice therefore yields
 * two independent unbinders, each holding its own listener references.
 */
public class CreateOrderFragment$$ViewBinder<T extends CreateOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateOrderFragment> implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The nine view fields keep the clickable views apart from the target's fields. unbind nulls
     * the target's fields first and still needs these references to detach the click listeners.
     */
    private View viewBtnConfirmDeparture;

    private View viewBtnUserLocation;

    private View viewChatMessages;

    private View viewCvSearchDestination;

    private View viewIvBack;

    private View viewIvFutureRides;

    private View viewIvGift;

    private View viewIvNavMenu;

    private View viewTvFutureRidesCount;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each clickable view goes through the same four steps: look it up by id in source, cast it
      // into the target's field, keep the raw view here, and attach a listener that forwards to
      // one target method. The quoted description only labels the failure when the id is missing
      // or the view has the wrong type.
      View view;
      view = finder.findRequiredView(source, R.id.btnConfirmDeparture, "field 'mBtnConfirmDeparture' and method 'onConfirmDepartureClicked'");
      target.mBtnConfirmDeparture = finder.castView(view, R.id.btnConfirmDeparture, "field 'mBtnConfirmDeparture'");
      viewBtnConfirmDeparture = view;
      // DebouncingOnClickListener drops a click that arrives right after another debounced click,
      // so a quick double tap calls onConfirmDepartureClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfirmDepartureClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnUserLocation, "field 'mBtnUserLocation' and method 'onUserLocationClicked'");
      target.mBtnUserLocation = finder.castView(view, R.id.btnUserLocation, "field 'mBtnUserLocation'");
      viewBtnUserLocation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onUserLocationClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.chatMessagesView, "field 'mChatNewMessageView' and method 'onChatMessagesClicked'");
      target.mChatNewMessageView = finder.castView(view, R.id.chatMessagesView, "field 'mChatNewMessageView'");
      viewChatMessages = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onChatMessagesClicked();
        }
      });
      // Views with no click handler are looked up and cast in one findRequiredViewAsType call.
      // They are not kept in this unbinder, because unbind only needs to null the field.
      target.mCvConfirmAddress = finder.findRequiredViewAsType(source, R.id.cvConfirmAddress, "field 'mCvConfirmAddress'", CardView.class);
      view = finder.findRequiredView(source, R.id.cvSearchDestination, "field 'mCvSearch' and method 'onSearchDestinationClicked'");
      target.mCvSearch = finder.castView(view, R.id.cvSearchDestination, "field 'mCvSearch'");
      viewCvSearchDestination = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSearchDestinationClicked();
        }
      });
      target.mFlFormFrame = finder.findRequiredViewAsType(source, R.id.flFormFrame, "field 'mFlFormFrame'", FrameLayout.class);
      target.mFlOrderForm = finder.findRequiredViewAsType(source, R.id.flOrderForm, "field 'mFlOrderForm'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClicked'");
      target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClicked();
        }
      });
      target.mIvConfirmDepartureMarker = finder.findRequiredViewAsType(source, R.id.ivConfirmDepartureMarker, "field 'mIvConfirmDepartureMarker'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ivFutureRides, "field 'mIvFutureRides' and method 'onFutureRidesClicked'");
      target.mIvFutureRides = finder.castView(view, R.id.ivFutureRides, "field 'mIvFutureRides'");
      viewIvFutureRides = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFutureRidesClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.ivGift, "field 'mIvGift' and method 'onGiftClicked'");
      target.mIvGift = finder.castView(view, R.id.ivGift, "field 'mIvGift'");
      viewIvGift = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGiftClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.ivNavMenu, "field 'mIvNavMenu' and method 'onMenuClicked'");
      target.mIvNavMenu = finder.castView(view, R.id.ivNavMenu, "field 'mIvNavMenu'");
      viewIvNavMenu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMenuClicked();
        }
      });
      target.mMapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", CenteredZoomingMapView.class);
      target.mTvConfirmDepartureAddress = finder.findRequiredViewAsType(source, R.id.tvConfirmDepartureAddress, "field 'mTvConfirmDepartureAddress'", TextView.class);
      // This count label forwards to the same onFutureRidesClicked as ivFutureRides, so tapping
      // either view triggers one shared action. Each view still has its own listener to detach.
      view = finder.findRequiredView(source, R.id.tvFutureRidesCount, "field 'mTvFutureRidesCount' and method 'onFutureRidesClicked'");
      target.mTvFutureRidesCount = finder.castView(view, R.id.tvFutureRidesCount, "field 'mTvFutureRidesCount'");
      viewTvFutureRidesCount = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFutureRidesClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, before it can call setOnClickListener on view fields that were
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's fields drops its references to the views, so they are no longer
      // reachable through the fragment after unbind.
      target.mBtnConfirmDeparture = null;
      target.mBtnUserLocation = null;
      target.mChatNewMessageView = null;
      target.mCvConfirmAddress = null;
      target.mCvSearch = null;
      target.mFlFormFrame = null;
      target.mFlOrderForm = null;
      target.mIvBack = null;
      target.mIvConfirmDepartureMarker = null;
      target.mIvFutureRides = null;
      target.mIvGift = null;
      target.mIvNavMenu = null;
      target.mMapView = null;
      target.mTvConfirmDepartureAddress = null;
      target.mTvFutureRidesCount = null;

      // Each listener is removed before its view reference is dropped. The anonymous listeners
      // capture target, so leaving them attached would keep the fragment reachable from the views.
      viewBtnConfirmDeparture.setOnClickListener(null);
      viewBtnConfirmDeparture = null;
      viewBtnUserLocation.setOnClickListener(null);
      viewBtnUserLocation = null;
      viewChatMessages.setOnClickListener(null);
      viewChatMessages = null;
      viewCvSearchDestination.setOnClickListener(null);
      viewCvSearchDestination = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewIvFutureRides.setOnClickListener(null);
      viewIvFutureRides = null;
      viewIvGift.setOnClickListener(null);
      viewIvGift = null;
      viewIvNavMenu.setOnClickListener(null);
      viewIvNavMenu = null;
      viewTvFutureRidesCount.setOnClickListener(null);
      viewTvFutureRidesCount = null;

      this.target = null;
    }
  }
}
