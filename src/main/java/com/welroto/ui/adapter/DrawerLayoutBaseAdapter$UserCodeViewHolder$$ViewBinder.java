/*
 * Fills the user-code row holder's share icon and code text fields from the row's views and nulls
 * them on unbind. Each lookup requires its view and checks its class, and fails with the quoted
 * description otherwise. Unbinding a second time throws IllegalStateException because target has
 * already been cleared.
 */
package com.welroto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DrawerLayoutBaseAdapter$UserCodeViewHolder$$ViewBinder<T extends DrawerLayoutBaseAdapter.UserCodeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  protected static class InnerUnbinder<T extends DrawerLayoutBaseAdapter.UserCodeViewHolder> implements Unbinder {
    protected T target;

    /**
     * The lookups run here, before the holder is used, so construction fails at once if the row
     * layout lacks either view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivShareUserCode = finder.findRequiredViewAsType(source, R.id.iv_share_user_code, "field 'ivShareUserCode'", ImageView.class);
      target.tvUserCode = finder.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivShareUserCode = null;
      target.tvUserCode = null;

      this.target = null;
    }
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
