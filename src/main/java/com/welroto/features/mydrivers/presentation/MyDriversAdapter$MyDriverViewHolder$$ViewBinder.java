/*
 * Connects each view field of a MyDriverViewHolder to its view in the item layout and later
 * releases them. bind returns an InnerUnbinder whose constructor performs all the lookups at once.
 * Its unbind sets every field back to null, and a second unbind throws.
 */
package com.welroto.features.mydrivers.presentation;

import android.support.v7.widget.CardView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chauthai.swipereveallayout.SwipeLayout;
import com.welroto.R;

public class MyDriversAdapter$MyDriverViewHolder$$ViewBinder<T extends MyDriversAdapter.MyDriverViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
      final Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyDriversAdapter.MyDriverViewHolder> implements
      Unbinder {
    protected T target;

    /**
     * Each lookup is required. A missing id or a view of another type makes the Finder throw, with
     * the field name in the message, so a layout mismatch fails when the holder is built.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
      target.mIvCar = finder.findRequiredViewAsType(source, R.id.ivCar, "field 'mIvCar'", ImageView.class);
      target.mTvDriverName = finder.findRequiredViewAsType(source, R.id.tvDriverName, "field 'mTvDriverName'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tvCarName, "field 'mTvCarName'", TextView.class);
      target.mTvCarYear = finder.findRequiredViewAsType(source, R.id.tvCarYear, "field 'mTvCarYear'", TextView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
      target.mIvLoading = finder.findRequiredViewAsType(source, R.id.ivLoading, "field 'mIvLoading'", ImageView.class);
      target.mRootView = finder.findRequiredViewAsType(source, R.id.cvItemContent, "field 'mRootView'", CardView.class);
      target.mSrlRoot = finder.findRequiredViewAsType(source, R.id.srlRoot, "field 'mSrlRoot'", SwipeLayout.class);
      target.mTvUserNote = finder.findRequiredViewAsType(source, R.id.tvUserNote, "field 'mTvUserNote'", TextView.class);
      // The checkbox field is looked up by the id rbShare, not by an id matching its own name.
      target.mCbShare = finder.findRequiredViewAsType(source, R.id.rbShare, "field 'mCbShare'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated call lands here and throws
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mIvCar = null;
      target.mTvDriverName = null;
      target.mTvCarName = null;
      target.mTvCarYear = null;
      target.mIvDelete = null;
      target.mIvLoading = null;
      target.mRootView = null;
      target.mSrlRoot = null;
      target.mTvUserNote = null;
      target.mCbShare = null;

      // Dropping the reference marks this unbinder as spent and stops it from keeping the holder
      // reachable.
      this.target = null;
    }
  }
}
