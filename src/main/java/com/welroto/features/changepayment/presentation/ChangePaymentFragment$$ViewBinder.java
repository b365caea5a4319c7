/*
 * Connects the views of the change-payment sheet to the fields of ChangePaymentFragment and wires
 * its two click handlers. bind returns an InnerUnbinder. Its constructor looks up each view in the
 * source, stores it on the target and attaches debounced listeners to the add-card row and the
 * close icon. unbind is called once after the views go away: it nulls the same fields, detaches
 * both listeners and drops the target.
 */
package com.welroto.features.changepayment.presentation;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChangePaymentFragment$$ViewBinder<T extends ChangePaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePaymentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the close icon has no field on the
     * target.
     */
    private android.view.View ivCloseView;

    private android.view.View vgAddCardView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an error naming the field if the id is absent from the
      // layout, so every one of these ids must exist in the fragment layout.
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      target.mPbCardsLoading = finder.findRequiredViewAsType(source, R.id.pbCardsLoading, "field 'mPbCardsLoading'", ProgressBar.class);
      target.mRvPaymentTypes = finder.findRequiredViewAsType(source, R.id.rvPaymentTypes, "field 'mRvPaymentTypes'", RecyclerView.class);
      target.mBtnRetry = finder.findRequiredViewAsType(source, R.id.btnRetry, "field 'mBtnRetry'", Button.class);
      target.mEmptyListErrorPlaceHolder = finder.findRequiredViewAsType(source, R.id.emptyListErrorPlaceHolder, "field 'mEmptyListErrorPlaceHolder'", ConstraintLayout.class);
      target.mBtnChangePayment = finder.findRequiredViewAsType(source, R.id.btnChangePayment, "field 'mBtnChangePayment'", Button.class);
      target.mVgHeader = finder.findRequiredViewAsType(source, R.id.vgHeader, "field 'mVgHeader'", ConstraintLayout.class);
      // One lookup serves both the field and the click handler; the same local variable is reused
      // for the close icon below.
      view = finder.findRequiredView(source, R.id.vgAddCard, "field 'mVgAddCard' and method 'onAddCardClicked'");
      target.mVgAddCard = finder.castView(view, R.id.vgAddCard, "field 'mVgAddCard'");
      vgAddCardView = view;
      // Debounced so that a rapid second tap does not call onAddCardClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onAddCardClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");
      ivCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onCloseClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvHeaderTitle = null;
      target.mPbCardsLoading = null;
      target.mRvPaymentTypes = null;
      target.mBtnRetry = null;
      target.mEmptyListErrorPlaceHolder = null;
      target.mBtnChangePayment = null;
      target.mVgHeader = null;
      target.mVgAddCard = null;

      // Listeners are removed before the references are dropped, so the views stop calling back
      // into the fragment.
      vgAddCardView.setOnClickListener(null);
      vgAddCardView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;

      this.target = null;
    }
  }
}
