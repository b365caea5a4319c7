/*
 * Wires the views of an InputIpDialog to its fields and handlers. bind creates an InnerUnbinder,
 * and its constructor looks up each required view in the source, casts it into the matching target
 * field and attaches listeners that forward clicks and switch changes to the target. The unbinder
 * keeps its own references to the three views that carry listeners, so unbind can detach them
 * later. Binding must happen after the dialog's layout is set, because every lookup is required.
 * unbind may run only once, and afterwards the target's view fields are null.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class InputIpDialog$$ViewBinder<T extends InputIpDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new unbinder, whose constructor does all lookups and listener setup
    // at once.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InputIpDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener; the same view also fills vBtnNegativeClick.
     */
    private View viewNegativeClick;

    private View viewFutureRideSwitch;

    private View viewPositiveClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vEditTxtIp = finder.findRequiredViewAsType(source, R.id.txtedit_http, "field 'vEditTxtIp'", EditText.class);
      target.vEditTxtWsp = finder.findRequiredViewAsType(source, R.id.txtedit_wsp, "field 'vEditTxtWsp'", EditText.class);
      target.vSpinnerDialog = finder.findRequiredViewAsType(source, R.id.spinner_server_type, "field 'vSpinnerDialog'", Spinner.class);
      // The untyped lookup is used because this view serves both a field and a click handler, and
      // the cast to Button follows separately.
      view = finder.findRequiredView(source, R.id.butt_negative_cancel_order, "field 'vBtnNegativeClick' and method 'onClick'");
      target.vBtnNegativeClick = (Button) finder.castView(view, R.id.butt_negative_cancel_order, "field 'vBtnNegativeClick'");
      viewNegativeClick = view;
      // The debouncing listener forwards the click to the dialog's shared onClick, which tells the
      // two buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.swFutureRideTimeRestriction, "field 'mSwFutureRideTimeRestriction' and method 'onFutureRideRestrictionChange'");
      target.mSwFutureRideTimeRestriction = (SwitchCompat) finder.castView(view, R.id.swFutureRideTimeRestriction, "field 'mSwFutureRideTimeRestriction'");
      viewFutureRideSwitch = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onFutureRideRestrictionChange(p0, p1);
        }
      });
      target.vTxtTitle = finder.findRequiredViewAsType(source, R.id.dialog_one_line_title, "field 'vTxtTitle'", TextView.class);
      // The positive button has no field on the target. Its only binding is this listener, so
      // viewPositiveClick is the sole reference unbind has to it.
      view = finder.findRequiredView(source, R.id.butt_positive_cancel_order, "method 'onClick'");
      viewPositiveClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second unbind fails instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vEditTxtIp = null;
      target.vEditTxtWsp = null;
      target.vSpinnerDialog = null;
      target.vBtnNegativeClick = null;
      target.mSwFutureRideTimeRestriction = null;
      target.vTxtTitle = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // into a dialog whose fields are now null.
      viewNegativeClick.setOnClickListener(null);
      viewNegativeClick = null;
      ((CompoundButton) viewFutureRideSwitch).setOnCheckedChangeListener(null);
      viewFutureRideSwitch = null;
      viewPositiveClick.setOnClickListener(null);
      viewPositiveClick = null;

      this.target = null;
    }
  }
}
