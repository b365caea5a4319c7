package com.welroto.features.orderform.presentation.orderstoplist;

import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.welroto.R;

@SuppressWarnings("ALL")
public class PointsAdapter$PointsViewHolder$$ViewBinder<T extends PointsAdapter.PointsViewHolder>
        implements c_2<T> {

    @Override
    public Unbinder bind(b_2 finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PointsAdapter.PointsViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            target.mIvDelete = finder.b(
                    source, R.id.ivDeleteStop, "field 'mIvDelete'", ImageView.class);
            target.mIvMove = finder.b(
                    source, R.id.ivMove, "field 'mIvMove'", ImageView.class);
            target.mTvPointName = finder.b(
                    source, R.id.tvPointName, "field 'mTvPointName'", TextView.class);
            target.mRootLayout = finder.b(
                    source, R.id.rootLayout, "field 'mRootLayout'", ConstraintLayout.class);
            target.mFlShadowFrame = finder.b(
                    source, R.id.flShadowFrame, "field 'mFlShadowFrame'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mIvDelete = null;
            target.mIvMove = null;
            target.mTvPointName = null;
            target.mRootLayout = null;
            target.mFlShadowFrame = null;
            this.target = null;
        }
    }
}
