/*
 * Binds and releases the three view fields of a BaseBlackListActivity. bind casts the target and
 * creates an InnerUnbinder, whose constructor looks up each required view by id through the Finder
 * and assigns it to the matching field. unbind later nulls those fields and drops the target
 * reference.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class BaseBlackListActivity$$ViewBinder<T extends BaseBlackListActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (T) target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseBlackListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType uses the field description in its error message when the view is
      // missing or has the wrong type.
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_blacklist_drivers, "field 'vToolbar'", ButtonToolbar.class);
      target.vRecyclerFavourites = finder.findRequiredViewAsType(source, R.id.recycler_blacklist, "field 'vRecyclerFavourites'", RecyclerView.class);
      target.vTxtErrorList = finder.findRequiredViewAsType(source, R.id.textview_error_blacklist, "field 'vTxtErrorList'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vToolbar = null;
      target.vRecyclerFavourites = null;
      target.vTxtErrorList = null;

      this.target = null;
    }
  }
}
