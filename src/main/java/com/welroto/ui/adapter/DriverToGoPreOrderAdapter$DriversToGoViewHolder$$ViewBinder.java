package com.welroto.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DriverToGoPreOrderAdapter$DriversToGoViewHolder$$ViewBinder<T extends DriverToGoPreOrderAdapter.DriversToGoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DriverToGoPreOrderAdapter.DriversToGoViewHolder> implements Unbinder {
    protected T target;

    private View avatarView;

    private View chatView;

    private View callView;

    private View declineView;

    private View selectView;

    private View cardView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvChooseDriverDuration = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_duration, "field 'mTvChooseDriverDuration'", TextView.class);
      target.mIvDriverCarPhoto = finder.findRequiredViewAsType(source, R.id.iv_choose_driver_item_photo_car, "field 'mIvDriverCarPhoto'", ImageView.class);
      target.mIvFavourite = finder.findRequiredViewAsType(source, R.id.iv_choose_driver_item_favourite, "field 'mIvFavourite'", ImageView.class);
      target.mTvDriverName = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_name, "field 'mTvDriverName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_choose_driver_item_photo, "field 'mIvDriverAvatar' and method 'onImageClick'");
      target.mIvDriverAvatar = (ImageView) finder.castView(view, R.id.iv_choose_driver_item_photo, "field 'mIvDriverAvatar'");
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onImageClick();
        }
      });
      target.mVgPromoPrice = finder.findRequiredViewAsType(source, R.id.vg_choose_driver_item_promo_price, "field 'mVgPromoPrice'", LinearLayout.class);
      target.mTvApproxPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_approx_price, "field 'mTvApproxPrice'", TextView.class);
      target.mTvUndiscountedPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_undiscounted_price, "field 'mTvUndiscountedPrice'", TextView.class);
      target.mTvCost = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_cost, "field 'mTvCost'", TextView.class);
      target.mTvCarBrand = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_car_brand, "field 'mTvCarBrand'", TextView.class);
      target.mTvCarModel = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_car_model, "field 'mTvCarModel'", TextView.class);
      target.mTvCarYear = finder.findRequiredViewAsType(source, R.id.tv_choose_driver_item_car_year, "field 'mTvCarYear'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_choose_driver_item_chat, "field 'mBtnChat' and method 'onStartChatClick'");
      target.mBtnChat = (Button) finder.castView(view, R.id.btn_choose_driver_item_chat, "field 'mBtnChat'");
      chatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onStartChatClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_choose_driver_item_call, "field 'mBtnCall' and method 'onCallClick'");
      target.mBtnCall = (Button) finder.castView(view, R.id.btn_choose_driver_item_call, "field 'mBtnCall'");
      callView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCallClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_choose_driver_item_decline, "method 'onDeclineDriverClick'");
      declineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onDeclineDriverClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_choose_driver_item_select, "method 'onSelectDriverClick'");
      selectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSelectDriverClick();
        }
      });
      view = finder.findRequiredView(source, R.id.vg_choose_driver_item_card, "method 'onWholeItemClick'");
      cardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onWholeItemClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvChooseDriverDuration = null;
      target.mIvDriverCarPhoto = null;
      target.mIvFavourite = null;
      target.mTvDriverName = null;
      target.mIvDriverAvatar = null;
      target.mVgPromoPrice = null;
      target.mTvApproxPrice = null;
      target.mTvUndiscountedPrice = null;
      target.mTvCost = null;
      target.mTvCarBrand = null;
      target.mTvCarModel = null;
      target.mTvCarYear = null;
      target.mBtnChat = null;
      target.mBtnCall = null;

      avatarView.setOnClickListener(null);
      avatarView = null;
      chatView.setOnClickListener(null);
      chatView = null;
      callView.setOnClickListener(null);
      callView = null;
      declineView.setOnClickListener(null);
      declineView = null;
      selectView.setOnClickListener(null);
      selectView = null;
      cardView.setOnClickListener(null);
      cardView = null;

      this.target = null;
    }
  }
}
