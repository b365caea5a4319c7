/*
 * Butter Knife binder for the reason row holder. bind creates an InnerUnbinder, whose constructor
 * finds the required checkbox by id, stores it in the holder's reasonCheckbox field and forwards
 * every checked change to onCheckReason. unbind clears the field and the listener, then nulls the
 * target, so a second unbind throws.
 */
package com.welroto.features.endtrip.presentation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class LeaveFeedbackReasonAdapter$ReasonViewHolder$$ViewBinder<T extends LeaveFeedbackReasonAdapter.ReasonViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target,
      Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LeaveFeedbackReasonAdapter.ReasonViewHolder> implements Unbinder {
    protected T target;

    /**
     * Keeps the uncast view so unbind can still detach the listener after the holder's field has
     * been nulled.
     */
    private View viewReasonCheckbox;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Fails with an error that quotes this description if the id is missing from the row layout.
      view = finder.findRequiredView(source, R.id.ckb_leave_feedback_reason_item, "field 'reasonCheckbox' and method 'onCheckReason'");
      target.reasonCheckbox = (CheckBox) finder.castView(view, R.id.ckb_leave_feedback_reason_item, "field 'reasonCheckbox'");
      viewReasonCheckbox = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckReason(p0, p1);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings as already cleared, which makes a repeated unbind an error
      // rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.reasonCheckbox = null;

      ((CompoundButton) viewReasonCheckbox).setOnCheckedChangeListener(null);
      viewReasonCheckbox = null;

      this.target = null;
    }
  }
}
