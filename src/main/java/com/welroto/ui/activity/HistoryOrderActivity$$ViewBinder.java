/*
 * Fills the history activity's view fields and its receipt button from the views found through the
 * Finder, and clears them again later. Both bind and bindActivity build an InnerUnbinder. Its
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. The receipt button gets a debouncing click listener that calls
 * onShowTripReceiptDialogClick. The returned Unbinder keeps the target and that button until
 * unbind, which nulls every bound field and detaches the listener, and it rejects any later call.
 */
package com.welroto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.modules.coreui.TripPathHistoryView;
import com.welroto.ui.view.ButtonToolbar;

/**
 * Pairs each view field of HistoryOrderActivity with one layout id, so a field renamed in the
 * activity must also be renamed here.
 */
public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Finder decides how the source is searched for views, so the same unbinder works for any
    // source the Finder supports.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Works exactly like bind and returns a fresh unbinder each time.
   */
  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    /**
     * Holds the bound target until unbind and is nulled there, so a null value means the bindings
     * are gone.
     */
    protected T activity;

    /**
     * Kept only so unbind can detach the click listener from the receipt button.
     */
    private View clickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // The quoted text names the field in the error that ButterKnife throws when the id is
      // missing or the view has another type, so a layout change fails here and not later with a
      // null field.
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_history_detail, "field 'vToolbar'", ButtonToolbar.class);
      target.vAvatar = finder.findRequiredViewAsType(source, R.id.imageview_driver_photo_togo, "field 'vAvatar'", ImageView.class);
      target.vTxtDriverName = finder.findRequiredViewAsType(source, R.id.driver_history_name, "field 'vTxtDriverName'", TextView.class);
      target.vTxtCarNumber = finder.findRequiredViewAsType(source, R.id.driver_history_car_num, "field 'vTxtCarNumber'", TextView.class);
      target.vTxtTripDuration = finder.findRequiredViewAsType(source, R.id.label_trip_duration, "field 'vTxtTripDuration'", TextView.class);
      target.vTxtTripPrice = finder.findRequiredViewAsType(source, R.id.label_trip_price, "field 'vTxtTripPrice'", TextView.class);
      target.vTxtUndiscountedPrice = finder.findRequiredViewAsType(source, R.id.textview_trip_undiscounted_price, "field 'vTxtUndiscountedPrice'", TextView.class);
      target.vTxtToFavourite = finder.findRequiredViewAsType(source, R.id.textview_label_to_favourite, "field 'vTxtToFavourite'", TextView.class);
      target.vTxtStartChat = finder.findRequiredViewAsType(source, R.id.textview_label_start_chat, "field 'vTxtStartChat'", TextView.class);
      target.vTxtCallOrMap = finder.findRequiredViewAsType(source, R.id.textview_label_call_or_map, "field 'vTxtCallOrMap'", TextView.class);
      target.vTxtDetailInfo = finder.findRequiredViewAsType(source, R.id.textview_label_detail_info, "field 'vTxtDetailInfo'", TextView.class);
      target.vTxtHistoryRouteDescription = finder.findRequiredViewAsType(source, R.id.history_route_description, "field 'vTxtHistoryRouteDescription'", TextView.class);
      target.vScViewHistoryInfo = finder.findRequiredViewAsType(source, R.id.container_history_info, "field 'vScViewHistoryInfo'", ScrollView.class);
      target.vTxtError = finder.findRequiredViewAsType(source, R.id.textview_error_data, "field 'vTxtError'", TextView.class);
      target.vImgByCard = finder.findRequiredViewAsType(source, R.id.imageview_payment_by_card, "field 'vImgByCard'", ImageView.class);
      target.mTripPathHistoryView = finder.findRequiredViewAsType(source, R.id.tripPathHistoryView, "field 'mTripPathHistoryView'", TripPathHistoryView.class);
      target.tvCostWait = finder.findRequiredViewAsType(source, R.id.tvCostWait, "field 'tvCostWait'", TextView.class);
      target.tvCostPrice = finder.findRequiredViewAsType(source, R.id.tvCostPrice, "field 'tvCostPrice'", TextView.class);
      // Fetched as a plain View because no field is bound to it; it only needs a click listener.
      clickView = finder.findRequiredView(source, R.id.btn_send_trip_receipt, "method 'onShowTripReceiptDialogClick'");
      // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
      // re-enable step, so a quick double tap opens one receipt dialog.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onShowTripReceiptDialogClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.activity;
      // Guards against a second unbind; after the first call the target reference is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vToolbar = null;
      target.vAvatar = null;
      target.vTxtDriverName = null;
      target.vTxtCarNumber = null;
      target.vTxtTripDuration = null;
      target.vTxtTripPrice = null;
      target.vTxtUndiscountedPrice = null;
      target.vTxtToFavourite = null;
      target.vTxtStartChat = null;
      target.vTxtCallOrMap = null;
      target.vTxtDetailInfo = null;
      target.vTxtHistoryRouteDescription = null;
      target.vScViewHistoryInfo = null;
      target.vTxtError = null;
      target.vImgByCard = null;
      target.mTripPathHistoryView = null;
      target.tvCostWait = null;
      target.tvCostPrice = null;

      // Detaches the listener so the button no longer calls back into an activity whose fields are
      // now null.
      clickView.setOnClickListener(null);
      clickView = null;

      // Nulled last; the guard above relies on this to reject a repeat call.
      this.activity = null;
    }
  }
}
