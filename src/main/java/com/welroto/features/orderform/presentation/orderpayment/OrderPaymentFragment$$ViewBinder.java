/*
 * Binds OrderPaymentFragment's annotated view fields and two click handlers to views looked up by
 * id, and undoes that binding later. bind creates an InnerUnbinder whose constructor does every
 * lookup at once. The fragment must later call unbind on it exactly once, which nulls the fields
 * and detaches both listeners.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderPaymentFragment$$ViewBinder<T extends OrderPaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderPaymentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the add-card view, because the
     * fragment holds no field for it.
     */
    private View vgAddCardView;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws an exception naming the quoted field if the layout lacks that
      // id. A layout edit therefore shows up at bind time rather than as a later null.
      target.mPbCardsLoading = finder.findRequiredViewAsType(source, R.id.pbCardsLoading, "field 'mPbCardsLoading'", ProgressBar.class);
      target.mRvPaymentTypes = finder.findRequiredViewAsType(source, R.id.rvPaymentTypes, "field 'mRvPaymentTypes'", RecyclerView.class);
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      target.mBtnRetry = finder.findRequiredViewAsType(source, R.id.btnRetry, "field 'mBtnRetry'", Button.class);
      target.mEmptyListErrorPlaceHolder = finder.findRequiredViewAsType(source, R.id.emptyListErrorPlaceHolder, "field 'mEmptyListErrorPlaceHolder'", ConstraintLayout.class);
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onBaclClicked'");
      ivBackView = view;
      // The debouncing listener drops repeated clicks that come in quick succession, so a fast
      // double tap on back does not call onBaclClicked several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBaclClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.vgAddCard, "method 'onAddCardClicked'");
      vgAddCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAddCardClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPbCardsLoading = null;
      target.mRvPaymentTypes = null;
      target.mTvHeaderTitle = null;
      target.mBtnRetry = null;
      target.mEmptyListErrorPlaceHolder = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      vgAddCardView.setOnClickListener(null);
      vgAddCardView = null;

      this.target = null;
    }
  }
}
