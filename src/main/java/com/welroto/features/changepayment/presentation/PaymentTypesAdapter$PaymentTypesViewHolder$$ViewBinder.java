/*
 * Binds the three views of a payment row holder by their resource ids and clears them again on
 * unbind. Each lookup is required and type-checked by the ButterKnife finder, and the unbinder
 * keeps the holder until unbind sets it to null.
 */
package com.welroto.features.changepayment.presentation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PaymentTypesAdapter$PaymentTypesViewHolder$$ViewBinder<T extends PaymentTypesAdapter.PaymentTypesViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PaymentTypesAdapter.PaymentTypesViewHolder> implements Unbinder {
        protected T target;
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field name is used in the finder's error text when a view is missing or
            // of the wrong type.
            target.mIvIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
            target.mIvSelect = finder.findRequiredViewAsType(source, R.id.ivSelect, "field 'mIvSelect'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mIvIcon = null;
                target.mTvName = null;
                target.mIvSelect = null;
                this.target = null;
            }
        }
    }
}
