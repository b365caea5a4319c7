/*
 * Binds a NotificationDialog's two buttons and two text views, and routes the button clicks to its
 * handlers. Each button is both a field and a click target, so one lookup serves both purposes:
 * findRequiredView gets the view, castView checks that it is a Button, and the same view receives
 * the listener. unbind clears the four fields, detaches both listeners and then marks the binding
 * as cleared.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class NotificationDialog$$ViewBinder<T extends NotificationDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NotificationDialog> implements Unbinder {
    protected T target;

    private View positiveButtonView;

    private View negativeButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The failure message names both the field and the method, because a missing id breaks both.
      view = finder.findRequiredView(source, R.id.btn_positive,
          "field 'mBtnPositive' and method 'onPositiveButtonClicked'");
      target.mBtnPositive = finder.<Button>castView(view, R.id.btn_positive, "field 'mBtnPositive'");
      // Kept separately from mBtnPositive so that unbind can still reach the view after that field
      // has been set to null.
      positiveButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPositiveButtonClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_negative,
          "field 'mBtnNegative' and method 'onNegativeButtonClicked'");
      target.mBtnNegative = finder.<Button>castView(view, R.id.btn_negative, "field 'mBtnNegative'");
      negativeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onNegativeButtonClicked();
        }
      });
      // The text views are plain fields with no click handler attached.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'",
          TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared first. The listeners are then removed through the stored view
      // references, not through the fields that were just nulled.
      target.mBtnPositive = null;
      target.mBtnNegative = null;
      target.mTvTitle = null;
      target.mTvDescription = null;

      positiveButtonView.setOnClickListener(null);
      positiveButtonView = null;
      negativeButtonView.setOnClickListener(null);
      negativeButtonView = null;

      this.target = null;
    }
  }
}
