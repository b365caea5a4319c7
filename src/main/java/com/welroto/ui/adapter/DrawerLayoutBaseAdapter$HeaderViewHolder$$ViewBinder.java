/*
 * Looks up the drawer header's photo, phone and name views, stores them in the holder's fields and
 * clears them again on unbind. Each lookup requires the view and checks its class, and throws with
 * the quoted field description if either check fails. unbind works once per binding; the nulled
 * target makes a second call throw IllegalStateException.
 */
package com.welroto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DrawerLayoutBaseAdapter$HeaderViewHolder$$ViewBinder<T extends DrawerLayoutBaseAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  protected static class InnerUnbinder<T extends DrawerLayoutBaseAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All three lookups run in the constructor, so the holder's fields are usable as soon as
      // bind returns.
      target.imgUserPhoto = finder.findRequiredViewAsType(source, R.id.img_drawer_header_photo, "field 'imgUserPhoto'", ImageView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_drawer_header_phone, "field 'tvPhone'", TextView.class);
      target.vLabelName = finder.findRequiredViewAsType(source, R.id.tv_drawer_header_name, "field 'vLabelName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgUserPhoto = null;
      target.tvPhone = null;
      target.vLabelName = null;

      this.target = null;
    }
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
