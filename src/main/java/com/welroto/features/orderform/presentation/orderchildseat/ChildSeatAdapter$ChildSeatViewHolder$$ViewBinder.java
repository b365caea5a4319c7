/*
 * Connects a ChildSeatAdapter.ChildSeatViewHolder to its item layout. bind builds an
 * InnerUnbinder, whose constructor looks up the tick image, the description text and the name text
 * by id and writes them into the holder's fields. unbind later sets those fields back to null.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChildSeatAdapter$ChildSeatViewHolder$$ViewBinder<T extends ChildSeatAdapter.ChildSeatViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChildSeatAdapter$ChildSeatViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChildSeatAdapter.ChildSeatViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at once if the id is absent from the inflated row or the view has
      // another type. The quoted text names the field in that failure.
      target.mIvTick = finder.findRequiredViewAsType(source, R.id.ivTick, "field 'mIvTick'", ImageView.class);
      target.mTvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works only once; after target is cleared, a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvTick = null;
      target.mTvDescription = null;
      target.mTvName = null;

      this.target = null;
    }
  }
}
