/*
 * Binds the reason text view of a feedback row and routes taps on the row container to the
 * holder's onItemClick. The InnerUnbinder does the lookups and the listener setup in its
 * constructor and keeps the clicked view so unbind can detach the listener. unbind clears the
 * field, removes the listener and drops the target, and a second call throws.
 */
package com.welroto.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("all")
public class FeedbackAdapter$FeedbackViewHolder$$ViewBinder<T extends FeedbackAdapter.FeedbackViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedbackAdapter.FeedbackViewHolder> implements Unbinder {
    protected T target;

    private View clickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vTxtReason = finder.findRequiredViewAsType(source, R.id.textview_reason_feedback, "field 'vTxtReason'", TextView.class);
      clickView = finder.findRequiredView(source, R.id.container_feedback_item, "method 'onItemClick'");
      // The debouncing listener drops rapid repeat taps, so a quick double tap triggers
      // onItemClick once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onItemClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtReason = null;

      // Removing the listener releases the anonymous class, which captures target, so the holder
      // is not kept alive by the view.
      clickView.setOnClickListener(null);
      clickView = null;

      this.target = null;
    }
  }
}
