/*
 * Butter Knife binder for TripInfoFragment. The constructor looks up each required view by id and
 * writes it into the fragment's package-visible fields. For the close button and the blacklist,
 * favourite and feedback texts, it also installs a DebouncingOnClickListener that calls the
 * matching fragment handler. Those four views are kept in the unbinder's own fields so unbind can
 * remove their listeners. unbind nulls every fragment field, detaches the listeners and clears the
 * target, so calling it twice throws IllegalStateException.
 */
package com.welroto.features.endtrip.presentation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class TripInfoFragment$$ViewBinder<T extends TripInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TripInfoFragment> implements Unbinder {
    /**
     * Set to null by unbind. That null is what the guard in unbind checks.
     */
    protected T target;

    /**
     * The four view fields hold only clickable views, since plain fields need no listener cleanup.
     */
    private View viewCloseBtn;

    private View viewAddToBlacklist;

    private View viewAddToFavourite;

    private View viewSendFeedback;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as a temporary for each view that is both a field and a click target.
      View view;
      // Finds and casts in one call. It throws, naming the field, when the id is absent or the
      // view has another type.
      target.endTripTitle = finder.findRequiredViewAsType(source, R.id.tv_end_trip_title, "field 'endTripTitle'", TextView.class);
      // Clickable views are found first and cast separately, so the uncast View can receive the
      // listener and be kept for unbind.
      view = finder.findRequiredView(source, R.id.ibEndTripClose, "field 'closeBtn' and method 'onCloseClick'");
      target.closeBtn = (ImageButton) finder.castView(view, R.id.ibEndTripClose, "field 'closeBtn'");
      viewCloseBtn = view;
      // The debouncing listener collapses rapid repeated taps, so a double tap runs onCloseClick
      // once instead of twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClick();
        }
      });
      target.driverNameTv = finder.findRequiredViewAsType(source, R.id.tvEndTripName, "field 'driverNameTv'", TextView.class);
      target.carName = finder.findRequiredViewAsType(source, R.id.tv_end_trip_car_info, "field 'carName'", TextView.class);
      target.ivCarIcon = finder.findRequiredViewAsType(source, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
      target.ivDriverIcon = finder.findRequiredViewAsType(source, R.id.ivDriverImage, "field 'ivDriverIcon'", ImageView.class);
      target.carNumberTv = finder.findRequiredViewAsType(source, R.id.tvEndTripCarNumber, "field 'carNumberTv'", TextView.class);
      target.tripTime = finder.findRequiredViewAsType(source, R.id.tv_end_trip_time, "field 'tripTime'", TextView.class);
      target.tripDistance = finder.findRequiredViewAsType(source, R.id.tv_end_trip_distance, "field 'tripDistance'", TextView.class);
      target.paidWaitingInfo = finder.findRequiredViewAsType(source, R.id.tv_end_trip_paid_waiting, "field 'paidWaitingInfo'", TextView.class);
      target.paidWaitingLabel = finder.findRequiredViewAsType(source, R.id.tv_end_trip_paid_waiting_label, "field 'paidWaitingLabel'", TextView.class);
      target.tripPrice = finder.findRequiredViewAsType(source, R.id.tv_end_trip_cost, "field 'tripPrice'", TextView.class);
      target.saleView = finder.findRequiredViewAsType(source, R.id.tv_end_trip_discount, "field 'saleView'", TextView.class);
      target.paymentType = finder.findRequiredViewAsType(source, R.id.tv_end_trip_payment_type, "field 'paymentType'", TextView.class);
      // Same find, cast, keep and listen sequence as the close button, here routing to
      // onAddToBlacklistClick.
      view = finder.findRequiredView(source, R.id.tv_end_trip_black_list, "field 'addToBlacklist' and method 'onAddToBlacklistClick'");
      target.addToBlacklist = (TextView) finder.castView(view, R.id.tv_end_trip_black_list, "field 'addToBlacklist'");
      viewAddToBlacklist = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddToBlacklistClick();
        }
      });
      // Favourite action, routed to onAddToFavouriteClick.
      view = finder.findRequiredView(source, R.id.tv_end_trip_favourite, "field 'addToFavourite' and method 'onAddToFavouriteClick'");
      target.addToFavourite = (TextView) finder.castView(view, R.id.tv_end_trip_favourite, "field 'addToFavourite'");
      viewAddToFavourite = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddToFavouriteClick();
        }
      });
      // Feedback action, routed to onSendFeedbackClick.
      view = finder.findRequiredView(source, R.id.tv_end_trip_feedback, "field 'sendFeedback' and method 'onSendFeedbackClick'");
      target.sendFeedback = (TextView) finder.castView(view, R.id.tv_end_trip_feedback, "field 'sendFeedback'");
      viewSendFeedback = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSendFeedbackClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the already cleared
      // fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the fragment holds no references to the bound views.
      target.endTripTitle = null;
      target.closeBtn = null;
      target.driverNameTv = null;
      target.carName = null;
      target.ivCarIcon = null;
      target.ivDriverIcon = null;
      target.carNumberTv = null;
      target.tripTime = null;
      target.tripDistance = null;
      target.paidWaitingInfo = null;
      target.paidWaitingLabel = null;
      target.tripPrice = null;
      target.saleView = null;
      target.paymentType = null;
      target.addToBlacklist = null;
      target.addToFavourite = null;
      target.sendFeedback = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer point back at the fragment.
      viewCloseBtn.setOnClickListener(null);
      viewCloseBtn = null;
      viewAddToBlacklist.setOnClickListener(null);
      viewAddToBlacklist = null;
      viewAddToFavourite.setOnClickListener(null);
      viewAddToFavourite = null;
      viewSendFeedback.setOnClickListener(null);
      viewSendFeedback = null;

      this.target = null;
    }
  }
}
