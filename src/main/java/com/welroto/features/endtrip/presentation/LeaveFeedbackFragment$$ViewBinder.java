/*
 * ButterKnife binder for the feedback fragment. Binding looks up the five required views by id in
 * the source and assigns them to the fragment's fields. The returned unbinder sets those fields
 * back to null. The unbinder keeps its target until unbind runs, so a second unbind finds it null
 * and throws.
 */
package com.welroto.features.endtrip.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class LeaveFeedbackFragment$$ViewBinder<T extends LeaveFeedbackFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LeaveFeedbackFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is missing or the view has another type. The
            // quoted field name is used only to describe that failure.
            target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_leave_feedback_toolbar_back, "field 'mIvBack'", ImageView.class);
            target.mIvTitle = finder.findRequiredViewAsType(source, R.id.tv_leave_feedback_toolbar_title, "field 'mIvTitle'", TextView.class);
            target.mRvReasons = finder.findRequiredViewAsType(source, R.id.rv_leave_feedback_reasons, "field 'mRvReasons'", RecyclerView.class);
            target.mEtComment = finder.findRequiredViewAsType(source, R.id.et_leave_feedback_comment, "field 'mEtComment'", EditText.class);
            target.mBtnLeaveFeedback = finder.findRequiredViewAsType(source, R.id.btn_leave_feedback_send, "field 'mBtnLeaveFeedback'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
            target.mIvBack = null;
            target.mIvTitle = null;
            target.mRvReasons = null;
            target.mEtComment = null;
            target.mBtnLeaveFeedback = null;

            // Clearing target marks the bindings as released, which is what makes a repeated
            // unbind throw above.
            this.target = null;
        }
    }
}
