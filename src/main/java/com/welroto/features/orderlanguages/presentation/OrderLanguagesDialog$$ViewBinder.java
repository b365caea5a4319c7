/*
 * Connects OrderLanguagesDialog to its layout. The progress bar and list fields are looked up by
 * id. The choose and cancel buttons get listeners that call the dialog's onLanguagesChooseClicked
 * and onCancelClicked. DebouncingOnClickListener guards against rapid repeated clicks, so a quick
 * double tap on a button leads to a single call.
 */
package com.welroto.features.orderlanguages.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderLanguagesDialog$$ViewBinder<T extends OrderLanguagesDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderLanguagesDialog> implements Unbinder {
    protected T target;

    /**
     * The two button views are kept so that unbind can remove their listeners.
     */
    private View view2131361854;

    private View view2131361849;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mPbLanguagesLoading = finder.findRequiredViewAsType(source, R.id.pbLanguagesLoading, "field 'mPbLanguagesLoading'", ProgressBar.class);
      target.mRvLanguages = finder.findRequiredViewAsType(source, R.id.rvLanguages, "field 'mRvLanguages'", RecyclerView.class);
      // A required lookup fails at bind time if the layout lacks the id, and the quoted method
      // name appears in the error message.
      view2131361854 = finder.findRequiredView(source, R.id.btnChooseLanguages, "method 'onLanguagesChooseClicked'");
      view2131361854.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLanguagesChooseClicked();
        }
      });
      view2131361849 = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
      view2131361849.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCancelClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPbLanguagesLoading = null;
      target.mRvLanguages = null;

      // Listeners are removed before the references are dropped; each anonymous listener holds the
      // dialog, and the buttons would otherwise keep it reachable.
      view2131361854.setOnClickListener(null);
      view2131361854 = null;
      view2131361849.setOnClickListener(null);
      view2131361849 = null;

      this.target = null;
    }
  }
}
