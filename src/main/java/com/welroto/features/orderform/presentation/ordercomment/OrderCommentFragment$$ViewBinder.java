/*
 * Binds the comment screen's views and click handlers onto an OrderCommentFragment, and later
 * undoes that binding. bind passes the work to an InnerUnbinder. Its constructor looks up five
 * required views by resource id and writes four of them into the fragment's fields. It also
 * attaches debounced click listeners that call the fragment's save and back methods. The unbinder
 * keeps the two clickable views so that unbind can detach their listeners and null the bound
 * fields.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderCommentFragment$$ViewBinder<T extends OrderCommentFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderCommentFragment> implements Unbinder {
        protected T target;

        /**
         * Save button view, kept so unbind can remove its click listener.
         */
        private View view2131361867;

        /**
         * Back icon view, kept only for the same listener cleanup; the fragment has no field for
         * it.
         */
        private View view2131362251;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
            target.mEtComment = finder.findRequiredViewAsType(source, R.id.etComment, "field 'mEtComment'", EditText.class);
            target.mTvCounterComment = finder.findRequiredViewAsType(source, R.id.tvCounterComment, "field 'mTvCounterComment'", TextView.class);
            // One lookup serves both the button field and the listener, so the description names
            // both the field and the method it is bound to.
            view = finder.findRequiredView(source, R.id.btnSaveComment, "field 'mBtnSaveComment' and method 'onSaveCommentClicked'");
            target.mBtnSaveComment = (Button) finder.castView(view, R.id.btnSaveComment, "field 'mBtnSaveComment'");
            view2131361867 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSaveCommentClicked();
                }
            });
            // The back icon is bound to a method only, so no cast or field write follows.
            view = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
            view2131362251 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onBackClicked();
                }
            });
        }

        @Override
        public void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind fails here
            // rather than touching views that were released.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvHeaderTitle = null;
            target.mEtComment = null;
            target.mTvCounterComment = null;
            target.mBtnSaveComment = null;

            view2131361867.setOnClickListener(null);
            view2131361867 = null;
            view2131362251.setOnClickListener(null);
            view2131362251 = null;

            // Cleared last, so the guard above only trips once every field and listener has been
            // reset.
            this.target = null;
        }
    }
}
