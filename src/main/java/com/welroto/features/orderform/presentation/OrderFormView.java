/*
 * Contract for the order form view. EMPTY implements it with a null lifecycle and always reports
 * that it was not restored.
 */
package com.welroto.features.orderform.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface OrderFormView extends BaseView {

    class EMPTY implements OrderFormView {

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

    }

}
