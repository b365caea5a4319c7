/*
 * Looks up the 21 views of a driver detail row by resource id and stores each one in the matching
 * field of a DriversToGoDetailAdapter.DriversToGoDetailViewHolder, and later clears them again.
 * bind forwards to bindViews, which creates an InnerUnbinder; that constructor does every lookup
 * at once, so the holder is fully populated as soon as binding returns. The returned Unbinder
 * keeps the target until unbind sets every field it filled back to null and then drops its own
 * reference. A second unbind call therefore throws.
 */
package com.welroto.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("all")
public class DriversToGoDetailAdapter$DriversToGoDetailViewHolder$$ViewBinder<T extends DriversToGoDetailAdapter.DriversToGoDetailViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Kept public and separate from bind so a subclass binder can call it and wrap or extend the
   * returned Unbinder.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the single reference to the bound holder; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends DriversToGoDetailAdapter.DriversToGoDetailViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view is not of the
      // given class; the quoted field name is only used in that failure message, so it should
      // match the holder field being assigned.
      target.mTvDuration = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_duration, "field 'mTvDuration'", TextView.class);
      target.mVgPromoPrice = finder.findRequiredViewAsType(source, R.id.vg_choose_driver_detail_promo_price, "field 'mVgPromoPrice'", LinearLayout.class);
      target.mTvApproxPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_approx_price, "field 'mTvApproxPrice'", TextView.class);
      target.mTvUndiscountedPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_undiscounted_price, "field 'mTvUndiscountedPrice'", TextView.class);
      target.mTvCost = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_cost, "field 'mTvCost'", TextView.class);
      target.mIvDriverCarPhoto = finder.findRequiredViewAsType(source, R.id.iv_choose_driver_detail_photo_car, "field 'mIvDriverCarPhoto'", ImageView.class);
      target.mIvDriverAvatar = finder.findRequiredViewAsType(source, R.id.iv_choose_driver_detail_photo, "field 'mIvDriverAvatar'", ImageView.class);
      target.mTvDriverName = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_name, "field 'mTvDriverName'", TextView.class);
      target.mTvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_car_number, "field 'mTvCarNumber'", TextView.class);
      target.mTvSlogan = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_slogan, "field 'mTvSlogan'", TextView.class);
      target.mTvCarInfo = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_car_info, "field 'mTvCarInfo'", TextView.class);
      target.mIvCabstationLogo = finder.findRequiredViewAsType(source, R.id.iv_choose_driver_detail_cabstation_logo, "field 'mIvCabstationLogo'", ImageView.class);
      target.mTvCabstationName = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_cabstation_name, "field 'mTvCabstationName'", TextView.class);
      target.mTvTariffDistanceLabel = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_distance_label, "field 'mTvTariffDistanceLabel'", TextView.class);
      target.mTvTariffDistancePrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_distance_price, "field 'mTvTariffDistancePrice'", TextView.class);
      target.mTvTariffTimeLabel = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_time_label, "field 'mTvTariffTimeLabel'", TextView.class);
      target.mTvTariffTimePrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_time_price, "field 'mTvTariffTimePrice'", TextView.class);
      target.mTvTariffFreeWaitingPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_free_waiting_price, "field 'mTvTariffFreeWaitingPrice'", TextView.class);
      target.mTvTariffPaidWaitingPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_paid_waiting_price, "field 'mTvTariffPaidWaitingPrice'", TextView.class);
      target.mTvTariffLandingPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_tariff_landing_price, "field 'mTvTariffLandingPrice'", TextView.class);
      target.mTvMinPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_detail_min_price, "field 'mTvMinPrice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, which would otherwise silently null the fields of a holder
      // that might already be rebound elsewhere.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields cleared here must stay in step with the assignments in the constructor, or a
      // view reference would outlive the unbind.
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

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
