/*
 * Butter Knife binder that fills the three view fields of the drawer activity from its layout and
 * clears them again. bind hands off to createUnbinder, whose InnerUnbinder does every lookup in
 * its constructor, so the fields are set as soon as bind returns.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class NavigationBaseActivity$$ViewBinder<T extends NavigationBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Kept apart from bind and public, so a subclass binder can override it to return an unbinder
   * that also binds its own fields.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NavigationBaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the ID is absent or the view has another type, and the quoted field
      // name appears in that error.
      target.vToolbarMain = finder.findRequiredViewAsType(source, R.id.main_activity_toolbar, "field 'vToolbarMain'", ButtonToolbar.class);
      target.vRecyclerMain = finder.findRequiredViewAsType(source, R.id.recycler_drawer_main, "field 'vRecyclerMain'", RecyclerView.class);
      target.vTxtAppVersion = finder.findRequiredViewAsType(source, R.id.txtview_for_app_num, "field 'vTxtAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vToolbarMain = null;
      target.vRecyclerMain = null;
      target.vTxtAppVersion = null;

      this.target = null;
    }
  }
}
