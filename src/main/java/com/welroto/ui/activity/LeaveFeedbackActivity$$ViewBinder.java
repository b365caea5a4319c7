/*
 * Binds LeaveFeedbackActivity's toolbar field to the view with the matching id and clears it on
 * unbind. bind and bindActivity behave the same, and a second unbind throws because the target
 * reference is already null.
 */
package com.welroto.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class LeaveFeedbackActivity$$ViewBinder<T extends LeaveFeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LeaveFeedbackActivity> implements Unbinder {
    protected T activity;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // Throws a ButterKnife error naming vBtnToolbar if the layout has no such view or it is not
      // a ButtonToolbar.
      target.vBtnToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_leave_feedback, "field 'vBtnToolbar'", ButtonToolbar.class);
    }

    @Override
    public void unbind() {
      T target = this.activity;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vBtnToolbar = null;

      this.activity = null;
    }
  }
}
