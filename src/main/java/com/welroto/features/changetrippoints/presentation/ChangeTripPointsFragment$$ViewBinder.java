/*
 * Binds the fragment's annotated view fields and the close-icon click, and undoes both on unbind.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id in the source and
 * assigns it to the fragment field. It also attaches a click listener to the close icon that calls
 * onCloseClicked. The returned Unbinder must be kept and unbind called once when the views go
 * away. unbind nulls every field, removes the listener, and marks itself cleared.
 */
package com.welroto.features.changetrippoints.presentation;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("unchecked")
public class ChangeTripPointsFragment$$ViewBinder<T extends ChangeTripPointsFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChangeTripPointsFragment>
            implements Unbinder {
        /**
         * Null after unbind, which is how a second unbind is detected.
         */
        protected T target;

        /**
         * Kept only so that unbind can remove the click listener it was given.
         */
        private View ivCloseView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {

            this.target = target;

            // Each lookup fails if the id is missing or the view has another type. The quoted text
            // names the field in that failure.
            target.mTvHeaderTitle = finder.findRequiredViewAsType(
                    source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
            target.mPbPointsLoading = finder.findRequiredViewAsType(
                    source, R.id.pbPointsLoading, "field 'mPbPointsLoading'", ProgressBar.class);
            target.mRvPoints = finder.findRequiredViewAsType(
                    source, R.id.rvPoints, "field 'mRvPoints'", RecyclerView.class);
            target.mBtnRetry = finder.findRequiredViewAsType(
                    source, R.id.btnRetry, "field 'mBtnRetry'", Button.class);
            target.mEmptyListErrorPlaceHolder = finder.findRequiredViewAsType(
                    source, R.id.emptyListErrorPlaceHolder, "field 'mEmptyListErrorPlaceHolder'", ConstraintLayout.class);
            target.mBtnChangePoints = finder.findRequiredViewAsType(
                    source, R.id.btnChangePoints, "field 'mBtnChangePoints'", Button.class);
            target.mVgHeader = finder.findRequiredViewAsType(
                    source, R.id.vgHeader, "field 'mVgHeader'", ConstraintLayout.class);
            target.mTvAddStop = finder.findRequiredViewAsType(
                    source, R.id.tvAddStop, "field 'mTvAddStop'", TextView.class);

            ivCloseView = finder.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");

            // A debouncing listener, so a quick burst of taps on the close icon calls
            // onCloseClicked once.
            ivCloseView.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            target.onCloseClicked();
                        }
                    });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mTvHeaderTitle = null;
            target.mPbPointsLoading = null;
            target.mRvPoints = null;
            target.mBtnRetry = null;
            target.mEmptyListErrorPlaceHolder = null;
            target.mBtnChangePoints = null;
            target.mVgHeader = null;
            target.mTvAddStop = null;

            // Removing the listener drops the close view's reference to the fragment.
            ivCloseView.setOnClickListener(null);
            ivCloseView = null;

            this.target = null;
        }
    }
}
