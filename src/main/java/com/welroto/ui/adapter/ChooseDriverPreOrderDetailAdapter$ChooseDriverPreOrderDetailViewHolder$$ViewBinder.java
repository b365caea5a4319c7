/*
 * Binds the view fields of a pre-order detail view holder to views found by id in a source, and
 * clears them again. bind creates an InnerUnbinder, and its constructor does all the lookups, so
 * every field is filled before bind returns. unbind sets each of those same fields to null and
 * then drops the target reference. The target must therefore be bound once and unbound at most
 * once, because a second unbind throws.
 */
package com.welroto.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

/**
 * T is bounded by the adapter's holder type so the constructor can write that holder's
 * package-visible view fields directly.
 */
public class ChooseDriverPreOrderDetailAdapter$ChooseDriverPreOrderDetailViewHolder$$ViewBinder<T extends ChooseDriverPreOrderDetailAdapter.ChooseDriverPreOrderDetailViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // No work happens here beyond the constructor call; the returned unbinder is the only handle
    // for clearing these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseDriverPreOrderDetailAdapter.ChooseDriverPreOrderDetailViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects that bindings
     * were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType casts the found view to the given class. The quoted text names the
      // field in the error the finder raises when the id is absent from the source.
      target.mTvDuration = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderDuration, "field 'mTvDuration'", TextView.class);
      target.mVgPromoPrice = finder.findRequiredViewAsType(source, R.id.vgChooseDriverDetailPreOrderPromoPrice, "field 'mVgPromoPrice'", LinearLayout.class);
      target.mTvApproxPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderApproxPrice, "field 'mTvApproxPrice'", TextView.class);
      target.mTvUndiscountedPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderUnDiscountedPrice, "field 'mTvUndiscountedPrice'", TextView.class);
      target.mTvCost = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderCost, "field 'mTvCost'", TextView.class);
      target.mIvDriverCarPhoto = finder.findRequiredViewAsType(source, R.id.ivChooseDriverDetailPreOrderPhotoCar, "field 'mIvDriverCarPhoto'", ImageView.class);
      target.mIvDriverAvatar = finder.findRequiredViewAsType(source, R.id.ivChooseDriverDetailPreOrderPhoto, "field 'mIvDriverAvatar'", ImageView.class);
      target.mTvDriverName = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderName, "field 'mTvDriverName'", TextView.class);
      target.mTvCarNumber = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderCarNumber, "field 'mTvCarNumber'", TextView.class);
      target.mTvSlogan = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderSlogan, "field 'mTvSlogan'", TextView.class);
      target.mTvCarInfo = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderCarInfo, "field 'mTvCarInfo'", TextView.class);
      target.mIvCabstationLogo = finder.findRequiredViewAsType(source, R.id.ivChooseDriverDetailPreOrderCabStationLogo, "field 'mIvCabstationLogo'", ImageView.class);
      target.mTvCabstationName = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderCabStationName, "field 'mTvCabstationName'", TextView.class);
      target.mTvTariffDistanceLabel = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffDistanceLabel, "field 'mTvTariffDistanceLabel'", TextView.class);
      target.mTvTariffDistancePrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffDistancePrice, "field 'mTvTariffDistancePrice'", TextView.class);
      target.mTvTariffTimeLabel = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffTimeLabel, "field 'mTvTariffTimeLabel'", TextView.class);
      target.mTvTariffTimePrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffTimePrice, "field 'mTvTariffTimePrice'", TextView.class);
      target.mTvTariffFreeWaitingPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderFreeWaitingPrice, "field 'mTvTariffFreeWaitingPrice'", TextView.class);
      target.mTvTariffPaidWaitingPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffPaidWaitingPrice, "field 'mTvTariffPaidWaitingPrice'", TextView.class);
      target.mTvTariffLandingPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderTariffLandingPrice, "field 'mTvTariffLandingPrice'", TextView.class);
      target.mTvMinPrice = finder.findRequiredViewAsType(source, R.id.tvChooseDriverDetailPreOrderMinPrice, "field 'mTvMinPrice'", TextView.class);
      // This lookup uses a plain id rather than the pre-order-specific naming the other views
      // follow, so the layout must define a view with exactly that id.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
      target.mIvPreOrderClock = finder.findRequiredViewAsType(source, R.id.ivChooseDriverDetailPreOrderClock, "field 'mIvPreOrderClock'", ImageView.class);
    }

    @Override public void unbind() {
      // Reads the field into a local so the null check and every assignment below work on the same
      // reference.
      T target = this.target;
      // Guards against double unbinding: after the first call the field is null, so any later call
      // fails here instead of writing to a missing target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field the constructor assigned is nulled in the same order, so the holder keeps no
      // view references after unbinding.
      target.mTvDuration = null;
      target.mVgPromoPrice = null;
      target.mTvApproxPrice = null;
      target.mTvUndiscountedPrice = null;
      target.mTvCost = null;
      target.mIvDriverCarPhoto = null;
      target.mIvDriverAvatar = null;
      target.mTvDriverName = null;
      target.mTvCarNumber = null;
      target.mTvSlogan = null;
      target.mTvCarInfo = null;
      target.mIvCabstationLogo = null;
      target.mTvCabstationName = null;
      target.mTvTariffDistanceLabel = null;
      target.mTvTariffDistancePrice = null;
      target.mTvTariffTimeLabel = null;
      target.mTvTariffTimePrice = null;
      target.mTvTariffFreeWaitingPrice = null;
      target.mTvTariffPaidWaitingPrice = null;
      target.mTvTariffLandingPrice = null;
      target.mTvMinPrice = null;
      target.mScrollView = null;
      target.mIvPreOrderClock = null;

      // Clearing the target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
