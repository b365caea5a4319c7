/*
 * ButterKnife view binder for a navigation panel row: bind creates an InnerUnbinder, and its
 * constructor looks up the holder's four views by id and stores them in the holder's fields.
 * Calling unbind later sets those fields back to null.
 */
package com.welroto.features.chooseaddress.presentation;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class NavigationPanelAdapter$NavigationPanelHolder$$ViewBinder<T extends NavigationPanelAdapter.NavigationPanelHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new NavigationPanelAdapter$NavigationPanelHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NavigationPanelAdapter.NavigationPanelHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, and the description string names the target field in the
            // error ButterKnife raises when the id is missing or the view has another type.
            target.mIvIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
            target.mTvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
            target.mCvItemContent = finder.findRequiredViewAsType(source, R.id.cvItemContent, "field 'mCvItemContent'", CardView.class);
            target.mRootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", FrameLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each binding can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvIcon = null;
            target.mTvLabel = null;
            target.mCvItemContent = null;
            target.mRootLayout = null;

            this.target = null;
        }
    }
}
