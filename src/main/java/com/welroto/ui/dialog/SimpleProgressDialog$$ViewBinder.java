/*
 * Binds a SimpleProgressDialog's title text view by id and nulls it on unbind. bind delegates to
 * createUnbinder, and the InnerUnbinder constructor looks the view up straight away. Its stored
 * target marks whether the binding is still live, so unbind works once and a repeat throws.
 */
package com.welroto.ui.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class SimpleProgressDialog$$ViewBinder<T extends SimpleProgressDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SimpleProgressDialog>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The dialog reads this field right after binding to show or hide its title, so the view
      // must be present.
      target.vTxtTitleDialog = finder.findRequiredViewAsType(source, R.id.title_dialog_resume_order, "field 'vTxtTitleDialog'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtTitleDialog = null;

      this.target = null;
    }
  }
}
