/*
 * Binds the views of TripFragment's layout to the fragment's fields, wires seven clickable views
 * to its handler methods, and undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor looks up every view through the Butterknife Finder and assigns it to a field on the
 * target. For each clickable view it also keeps the view in a private field and sets a
 * DebouncingOnClickListener that calls the matching target method. unbind nulls every target
 * field, removes the seven listeners and drops the target reference; a second call throws
 * IllegalStateException.
 */
package com.welroto.features.trip.presentation;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.modules.coreui.TripPathView;
import com.welroto.ui.view.CenteredZoomingMapView;
import com.welroto.ui.view.ChatNewMessageView;

/**
 * Holds no state of its own: every bind call returns a new InnerUnbinder that carries all the
 * state of that binding.
 */
public class TripFragment$$ViewBinder<T extends TripFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: the fragment it filled and the clickable views whose listeners it must
   * remove later. Being a static nested class, it keeps no reference to the outer binder.
   */
  protected static class InnerUnbinder<T extends TripFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; null marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener. The six view fields below serve the
     * same purpose for the other clickable views.
     */
    private View viewCallDriver;

    private View viewChatDriver;

    private View viewDriverAvatar;

    private View viewCancelOrder;

    private View viewMenu;

    private View viewChat;

    private View viewUpdate;

    /**
     * Every lookup is a required one, so a missing id or a view of the wrong type fails here,
     * during binding, rather than later when the field is used. The quoted strings name the field
     * and method, for use in such error messages.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: found once as a plain View, cast into the typed field,
      // stored for unbind, then given its listener.
      View view;
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map_trip, "field 'mMapView'", CenteredZoomingMapView.class);
      target.mAnchorPanel = finder.findRequiredViewAsType(source, R.id.anchor_panel, "field 'mAnchorPanel'", CardView.class);
      target.mVgTop = finder.findRequiredViewAsType(source, R.id.vg_trip_panel_top_part, "field 'mVgTop'", ConstraintLayout.class);
      target.mTvDriverName = finder.findRequiredViewAsType(source, R.id.tv_trip_driver_name, "field 'mTvDriverName'", TextView.class);
      target.mTvCarInfo = finder.findRequiredViewAsType(source, R.id.tv_trip_car_info, "field 'mTvCarInfo'", TextView.class);
      target.mVgAnchorPart = finder.findRequiredViewAsType(source, R.id.vg_trip_anchor_part, "field 'mVgAnchorPart'", ConstraintLayout.class);
      target.mCLSheet = finder.findRequiredViewAsType(source, R.id.vg_trip_coordinator, "field 'mCLSheet'", CoordinatorLayout.class);
      target.mTvArrivalTime = finder.findRequiredViewAsType(source, R.id.tv_trip_exclusive_arrival_time, "field 'mTvArrivalTime'", TextView.class);
      target.mTvArrivalDistance = finder.findRequiredViewAsType(source, R.id.tv_trip_exclusive_arrival_distance, "field 'mTvArrivalDistance'", TextView.class);
      target.mTvApproximatePrice = finder.findRequiredViewAsType(source, R.id.tv_trip_approx_price, "field 'mTvApproximatePrice'", TextView.class);
      target.mTvMinPrice = finder.findRequiredViewAsType(source, R.id.tv_trip_min_price, "field 'mTvMinPrice'", TextView.class);
      target.mVgTraceInfo = finder.findRequiredViewAsType(source, R.id.vg_trip_trace_info, "field 'mVgTraceInfo'", ConstraintLayout.class);
      target.mTvTransitWaiting = finder.findRequiredViewAsType(source, R.id.tv_trip_transit_waiting, "field 'mTvTransitWaiting'", TextView.class);
      target.mTvTransitWaitingLabel = finder.findRequiredViewAsType(source, R.id.tv_trip_transit_waiting_label, "field 'mTvTransitWaitingLabel'", TextView.class);
      target.mVgTimerExclusivePanel = finder.findRequiredViewAsType(source, R.id.vg_trip_timer_exclusive_panel, "field 'mVgTimerExclusivePanel'", ConstraintLayout.class);
      view = finder.findRequiredView(source, R.id.btn_trip_call_driver, "field 'mBtnCallDriver' and method 'onCallClick'");
      target.mBtnCallDriver = finder.castView(view, R.id.btn_trip_call_driver, "field 'mBtnCallDriver'");
      viewCallDriver = view;
      // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, so a
      // fast double tap does not call onCallClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCallClick();
        }
      });
      // Same steps as the call button, this time for the write-message button and
      // onChatDriverClick.
      view = finder.findRequiredView(source, R.id.btn_trip_write_message, "field 'mBtnChatDriver' and method 'onChatDriverClick'");
      target.mBtnChatDriver = finder.castView(view, R.id.btn_trip_write_message, "field 'mBtnChatDriver'");
      viewChatDriver = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChatDriverClick();
        }
      });
      target.mTvPaymentType = finder.findRequiredViewAsType(source, R.id.tv_trip_payment_type, "field 'mTvPaymentType'", TextView.class);
      target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_trip_car_icon, "field 'mIvCarIcon'", ImageView.class);
      // The avatar image is clickable too and is handled exactly like the buttons.
      view = finder.findRequiredView(source, R.id.iv_trip_driver_avatar, "field 'mIvDriverAvatar' and method 'onDriverAvatarClick'");
      target.mIvDriverAvatar = finder.castView(view, R.id.iv_trip_driver_avatar, "field 'mIvDriverAvatar'");
      viewDriverAvatar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onDriverAvatarClick();
        }
      });
      target.mTvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_trip_car_number, "field 'mTvCarNumber'", TextView.class);
      target.mTvPaymentLabel = finder.findRequiredViewAsType(source, R.id.tv_trip_payment_label, "field 'mTvPaymentLabel'", TextView.class);
      target.mVgWaitingTimerPanel = finder.findRequiredViewAsType(source, R.id.vg_trip_waiting_timer_panel, "field 'mVgWaitingTimerPanel'", ConstraintLayout.class);
      target.mTvWaitingTimerPanelTime = finder.findRequiredViewAsType(source, R.id.tv_trip_waiting_timer_panel_time, "field 'mTvWaitingTimerPanelTime'", TextView.class);
      target.mTvWaitingTimerPanelLabel = finder.findRequiredViewAsType(source, R.id.tv_trip_waiting_timer_panel_label, "field 'mTvWaitingTimerPanelLabel'", TextView.class);
      // Cancel, menu, chat and update below follow the same find, cast, store and listen steps.
      view = finder.findRequiredView(source, R.id.btn_trip_cancel_order, "field 'mBtnCancelOrder' and method 'onCancelOrder'");
      target.mBtnCancelOrder = finder.castView(view, R.id.btn_trip_cancel_order, "field 'mBtnCancelOrder'");
      viewCancelOrder = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCancelOrder();
        }
      });
      target.mSvContentScroll = finder.findRequiredViewAsType(source, R.id.sv_trip_content_scroll, "field 'mSvContentScroll'", NestedScrollView.class);
      target.mPbLoadData = finder.findRequiredViewAsType(source, R.id.progress_trip_load_data, "field 'mPbLoadData'", ProgressBar.class);
      view = finder.findRequiredView(source, R.id.ib_trip_menu, "field 'mIbMenu' and method 'onMenuClick'");
      target.mIbMenu = finder.castView(view, R.id.ib_trip_menu, "field 'mIbMenu'");
      viewMenu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onMenuClick();
        }
      });
      // The chat view's clicks go to onvImgMapChatClick on the fragment.
      view = finder.findRequiredView(source, R.id.chatview_trip_new_message, "field 'mCmvChat' and method 'onvImgMapChatClick'");
      target.mCmvChat = finder.castView(view, R.id.chatview_trip_new_message, "field 'mCmvChat'");
      viewChat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onvImgMapChatClick();
        }
      });
      target.mTvTraceTime = finder.findRequiredViewAsType(source, R.id.tv_trip_trace_time, "field 'mTvTraceTime'", TextView.class);
      target.mTvTraceDistance = finder.findRequiredViewAsType(source, R.id.tv_trip_trace_distance, "field 'mTvTraceDistance'", TextView.class);
      // The last clickable view; the views bound after it get no listeners.
      view = finder.findRequiredView(source, R.id.btn_trip_update, "field 'mBtnUpdate' and method 'onUpdateClick'");
      target.mBtnUpdate = finder.castView(view, R.id.btn_trip_update, "field 'mBtnUpdate'");
      viewUpdate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onUpdateClick();
        }
      });
      target.mVgWholeContent = finder.findRequiredViewAsType(source, R.id.vg_trip_whole_content, "field 'mVgWholeContent'", RelativeLayout.class);
      target.mIvPanelTopLine = finder.findRequiredViewAsType(source, R.id.iv_exclusive_driver_top_line, "field 'mIvPanelTopLine'", ImageView.class);
      target.mRootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", RelativeLayout.class);
      target.mTripPathView = finder.findRequiredViewAsType(source, R.id.tripPathView, "field 'mTripPathView'", TripPathView.class);
      target.mTvChangePayment = finder.findRequiredViewAsType(source, R.id.tvChangePayment, "field 'mTvChangePayment'", TextView.class);
      target.mTvChangePoints = finder.findRequiredViewAsType(source, R.id.tvChangePoints, "field 'mTvChangePoints'", TextView.class);
    }

    /**
     * Undoes the constructor in three stages: fragment fields first, then listeners, then the
     * target reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so any later call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field keeps the view tree from staying reachable through the fragment. The
      // fragment must not use these fields after this point.
      target.mMapView = null;
      target.mAnchorPanel = null;
      target.mVgTop = null;
      target.mTvDriverName = null;
      target.mTvCarInfo = null;
      target.mVgAnchorPart = null;
      target.mCLSheet = null;
      target.mTvArrivalTime = null;
      target.mTvArrivalDistance = null;
      target.mTvApproximatePrice = null;
      target.mTvMinPrice = null;
      target.mVgTraceInfo = null;
      target.mTvTransitWaiting = null;
      target.mTvTransitWaitingLabel = null;
      target.mVgTimerExclusivePanel = null;
      target.mBtnCallDriver = null;
      target.mBtnChatDriver = null;
      target.mTvPaymentType = null;
      target.mIvCarIcon = null;
      target.mIvDriverAvatar = null;
      target.mTvCarNumber = null;
      target.mTvPaymentLabel = null;
      target.mVgWaitingTimerPanel = null;
      target.mTvWaitingTimerPanelTime = null;
      target.mTvWaitingTimerPanelLabel = null;
      target.mBtnCancelOrder = null;
      target.mSvContentScroll = null;
      target.mPbLoadData = null;
      target.mIbMenu = null;
      target.mCmvChat = null;
      target.mTvTraceTime = null;
      target.mTvTraceDistance = null;
      target.mBtnUpdate = null;
      target.mVgWholeContent = null;
      target.mIvPanelTopLine = null;
      target.mRootLayout = null;
      target.mTripPathView = null;
      target.mTvChangePayment = null;
      target.mTvChangePoints = null;

      // Removing each listener cuts the link from the view to the anonymous listener, which
      // captures target, before the stored view reference is dropped.
      viewCallDriver.setOnClickListener(null);
      viewCallDriver = null;
      viewChatDriver.setOnClickListener(null);
      viewChatDriver = null;
      viewDriverAvatar.setOnClickListener(null);
      viewDriverAvatar = null;
      viewCancelOrder.setOnClickListener(null);
      viewCancelOrder = null;
      viewMenu.setOnClickListener(null);
      viewMenu = null;
      viewChat.setOnClickListener(null);
      viewChat = null;
      viewUpdate.setOnClickListener(null);
      viewUpdate = null;

      // Done last, so the check above passes only while the fields and listeners are still set.
      this.target = null;
    }
  }
}
