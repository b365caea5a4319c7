/*
 * Binds the promo-code fragment's views and click handlers. bind creates an InnerUnbinder whose
 * constructor finds each required view in source, casts it and stores it in the target's fields,
 * then attaches debounced click listeners that call the fragment's submit and back methods. The
 * unbinder keeps the target and both clickable views, so unbind can null the fields and detach the
 * listeners. unbind may run only once per bind.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderPromoCodeFragment$$ViewBinder<T extends OrderPromoCodeFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderPromoCodeFragment>
      implements Unbinder {
    protected T target;

    /**
     * Kept only here because the fragment has no field for the back icon; unbind needs it to
     * detach the listener.
     */
    private View ivBackView;

    /**
     * Holds the same view as mBtnCheckPromoCode, so unbind can still clear its listener after the
     * target field has been nulled.
     */
    private View btnPromoCodeSubmitView;

    protected InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      View view;
      target.mEtPromoCode = finder.findRequiredViewAsType(source, R.id.etPromoCode, "field 'mEtPromoCode'", EditText.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
      target.mTvValue = finder.findRequiredViewAsType(source, R.id.tvValue, "field 'mTvValue'", TextView.class);
      target.mVgDetails = finder.findRequiredViewAsType(source, R.id.vgDetails, "field 'mVgDetails'", LinearLayout.class);
      target.mTvErrorMessage = finder.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'mTvErrorMessage'", TextView.class);
      // Looked up once as a plain View and then cast, because one view both fills
      // mBtnCheckPromoCode and receives the click listener; the description text goes into the
      // failure message if the id is missing.
      view = finder.findRequiredView(source, R.id.btnPromoCodeSubmit, "field 'mBtnCheckPromoCode' and method 'onPromoCodeSubmitClicked'");
      target.mBtnCheckPromoCode = (Button) finder.castView(view, R.id.btnPromoCodeSubmit, "field 'mBtnCheckPromoCode'");
      btnPromoCodeSubmitView = view;
      // The debouncing listener keeps rapid repeated taps from each starting a submit request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPromoCodeSubmitClicked();
        }
      });
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtPromoCode = null;
      target.mTvTitle = null;
      target.mTvValue = null;
      target.mVgDetails = null;
      target.mTvErrorMessage = null;
      target.mBtnCheckPromoCode = null;
      target.mTvHeaderTitle = null;

      // Detaching the listeners drops the anonymous classes' references to the fragment.
      btnPromoCodeSubmitView.setOnClickListener(null);
      btnPromoCodeSubmitView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Cleared last so this unbinder counts as used only after every field and listener has been
      // reset.
      this.target = null;
    }
  }
}
