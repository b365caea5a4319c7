/*
 * Binds and clears the five view fields of a PointsAdapter row holder. The InnerUnbinder
 * constructor looks up each view by id and required type, and unbind sets every field back to
 * null. The string passed with each lookup names the field in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.welroto.features.changetrippoints.presentation;

import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PointsAdapter$PointsViewHolder$$ViewBinder<T extends com.welroto.features.changetrippoints.presentation.PointsAdapter.PointsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Binding happens inside the InnerUnbinder constructor, so the returned object both
        // performs the binding and can later undo it.
        return new PointsAdapter$PointsViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.welroto.features.changetrippoints.presentation.PointsAdapter.PointsViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIvDelete = finder.findRequiredViewAsType(source, R.id.ivDeleteStop, "field 'mIvDelete'", ImageView.class);
            target.mIvMove = finder.findRequiredViewAsType(source, R.id.ivMove, "field 'mIvMove'", ImageView.class);
            target.mTvPointName = finder.findRequiredViewAsType(source, R.id.tvPointName, "field 'mTvPointName'", TextView.class);
            target.mRootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ConstraintLayout.class);
            target.mFlShadowFrame = finder.findRequiredViewAsType(source, R.id.flShadowFrame, "field 'mFlShadowFrame'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one clears target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvDelete = null;
            target.mIvMove = null;
            target.mTvPointName = null;
            target.mRootLayout = null;
            target.mFlShadowFrame = null;

            // Dropping the reference releases the holder and marks this unbinder as used.
            this.target = null;
        }
    }
}
