/*
 * Binds the dialog's note field, progress bar and save button to their layout views, and wires the
 * cancel button to the dialog's cancel handler. Binding happens once, at construction of the
 * unbinder. The unbinder keeps the target and the cancel view so that unbind can clear every bound
 * field and detach the listener.
 */
package com.welroto.features.adddrivernote.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class AddDriverNoteDialog$$ViewBinder<T extends AddDriverNoteDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddDriverNoteDialog> implements Unbinder {
    protected T target;

    private View view2131361849;

    /**
     * Each lookup fails if the view is missing or has the wrong type. The description string names
     * the field or method so the failure message points at it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mEtNote = finder.findRequiredViewAsType(source, R.id.etNote, "field 'mEtNote'", EditText.class);
      target.mPbAddNote = finder.findRequiredViewAsType(source, R.id.pbAddNote, "field 'mPbAddNote'", ProgressBar.class);
      target.mBtnSave = finder.findRequiredViewAsType(source, R.id.btnSaveNote, "field 'mBtnSave'", Button.class);
      view2131361849 = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
      // The debouncing listener suppresses rapid repeated taps, so onCancelClicked is not run
      // several times for one burst of clicks.
      view2131361849.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected, because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mEtNote = null;
      target.mPbAddNote = null;
      target.mBtnSave = null;

      // The listener is removed before the reference is dropped, so the view no longer holds the
      // anonymous listener that captured the target.
      view2131361849.setOnClickListener(null);
      view2131361849 = null;

      this.target = null;
    }
  }
}
