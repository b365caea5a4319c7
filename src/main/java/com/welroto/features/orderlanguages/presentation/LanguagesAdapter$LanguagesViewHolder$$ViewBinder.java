/*
 * Binds a LanguagesViewHolder's checkbox field to the view with id cbName and clears it again on
 * unbind. findRequiredViewAsType fails if the view is missing or has another type, and names the
 * field in its message. Unbind works once: after it, target is null, so a second call throws
 * IllegalStateException.
 */
package com.welroto.features.orderlanguages.presentation;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class LanguagesAdapter$LanguagesViewHolder$$ViewBinder<T extends LanguagesAdapter.LanguagesViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguagesAdapter.LanguagesViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mCbName = finder.findRequiredViewAsType(source, R.id.cbName, "field 'mCbName'", CheckBox.class);
    }

    @Override
    public void unbind() {
      // The local copy is taken so the null check and the clearing act on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCbName = null;

      this.target = null;
    }
  }
}
