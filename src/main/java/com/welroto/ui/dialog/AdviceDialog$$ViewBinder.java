/*
 * Binds AdviceDialog's annotated view fields to views found in a source by id, and clears them
 * again. bind casts the target to T and delegates to createUnbinder. That builds an InnerUnbinder,
 * which does every lookup in its constructor, so the fields are filled as soon as bind returns.
 * The returned Unbinder nulls those same six fields, and it can be used only once.
 */
package com.welroto.ui.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welroto.R;

public class AdviceDialog$$ViewBinder<T extends AdviceDialog> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AdviceDialog> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and checked against the given view type; the quoted string
            // names the field the view was meant for, for use in the lookup's error message.
            target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close_advice, "field 'mIvClose'", ImageView.class);
            target.mSimpleDraweeViewImage = finder.findRequiredViewAsType(source, R.id.sdv_image_advice, "field 'mSimpleDraweeViewImage'", SimpleDraweeView.class);
            target.mPbLoadingProgress = finder.findRequiredViewAsType(source, R.id.pb_loading_progress, "field 'mPbLoadingProgress'", ProgressBar.class);
            target.mLlHeader = finder.findRequiredViewAsType(source, R.id.ll_header_advice, "field 'mLlHeader'", LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_advice, "field 'mTvTitle'", TextView.class);
            target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll_content_advice, "field 'mLinearLayout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each Unbinder clears its
            // bindings exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvClose = null;
            target.mSimpleDraweeViewImage = null;
            target.mPbLoadingProgress = null;
            target.mLlHeader = null;
            target.mTvTitle = null;
            target.mLinearLayout = null;

            // Dropping the target means this Unbinder no longer holds the dialog after clearing
            // it.
            this.target = null;
        }
    }
}
