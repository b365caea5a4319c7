/*
 * Connects AddCardFragment's view fields and retry button to the layout when bind is called, and
 * undoes this in unbind. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * and the error names the field.
 */
package com.welroto.features.addcard.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class AddCardFragment$$ViewBinder<T extends AddCardFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds target until unbind so the bindings can be cleared exactly once.
     */
    protected static class InnerUnbinder<T extends AddCardFragment> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can detach the retry listener.
         */
        private View view2131361865;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ButtonToolbar.class);
            target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
            target.mPbLoadWebViewPage = finder.findRequiredViewAsType(source, R.id.pbLoadWebViewPage, "field 'mPbLoadWebViewPage'", ProgressBar.class);
            target.mEmptyListErrorPlaceHolder = finder.findRequiredViewAsType(source, R.id.emptyListErrorPlaceHolder, "field 'mEmptyListErrorPlaceHolder'", ViewGroup.class);
            view2131361865 = finder.findRequiredView(source, R.id.btnRetry, "method 'onRetryClicked'");
            // DebouncingOnClickListener ignores further clicks until it re-enables on the next
            // main-loop pass, so a fast double tap yields one onRetryClicked.
            view2131361865.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onRetryClicked();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mToolbar = null;
            target.mWebView = null;
            target.mPbLoadWebViewPage = null;
            target.mEmptyListErrorPlaceHolder = null;

            // Clears the listener so the button no longer holds the fragment.
            view2131361865.setOnClickListener(null);
            view2131361865 = null;

            this.target = null;
        }
    }
}
