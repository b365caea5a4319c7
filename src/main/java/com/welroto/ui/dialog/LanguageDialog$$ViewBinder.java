/*
 * Connects a LanguageDialog's three view fields and its two button handlers to the views found in
 * a layout source, and undoes that on unbind. bind passes the work to InnerUnbinder: its
 * constructor looks up each required view by id through the Finder, and its unbind clears the
 * fields and listeners. Each binding can be unbound once.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class LanguageDialog$$ViewBinder<T extends LanguageDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can detach their listeners later.
   * A non-null target also marks the binding as still active.
   */
  protected static class InnerUnbinder<T extends LanguageDialog> implements Unbinder {
    protected T target;

    private View selectLanguageView;

    private View cancelSelectView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The
      // quoted text names the field in that failure message.
      target.vRecyclerLanguagesList = finder.findRequiredViewAsType(source, R.id.recycler_languages_list,
          "field 'vRecyclerLanguagesList'", RecyclerView.class);
      target.vProgressBar = finder.findRequiredViewAsType(source, R.id.progress_circular_languages_list,
          "field 'vProgressBar'", ProgressBar.class);
      target.vLayoutButtons = finder.findRequiredViewAsType(source, R.id.container_languages_dialog_butt,
          "field 'vLayoutButtons'", LinearLayout.class);
      selectLanguageView = finder.findRequiredView(source, R.id.button_select_language, "method 'onButtonOkClick'");
      // DebouncingOnClickListener filters out rapid repeated taps, so a double tap calls
      // onButtonOkClick once instead of twice.
      selectLanguageView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onButtonOkClick();
        }
      });
      cancelSelectView = finder.findRequiredView(source, R.id.button_cancel_select, "method 'onButtonCancelClick'");
      cancelSelectView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onButtonCancelClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run. A second call throws instead of touching
      // references that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecyclerLanguagesList = null;
      target.vProgressBar = null;
      target.vLayoutButtons = null;

      // Each listener is removed before its view reference is dropped, so the views no longer call
      // back into the dialog.
      selectLanguageView.setOnClickListener(null);
      selectLanguageView = null;
      cancelSelectView.setOnClickListener(null);
      cancelSelectView = null;

      this.target = null;
    }
  }
}
