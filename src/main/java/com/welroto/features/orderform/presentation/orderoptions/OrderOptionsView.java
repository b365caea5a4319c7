/*
 * Defines the calls the options presenter makes on its screen: filling controls, opening the
 * languages picker, marking languages and switching saving on or off.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.orderlanguages.Language;

import java.util.List;

public interface OrderOptionsView extends BaseView {

    void showOptions(OrderOptions orderOptions);

    void navigateToOrderLanguagesView(List<Language> selectedLanguages);

    void setSupportLanguagesSelected(boolean hasSupportLanguages);

    void setUpdateOrderFeatureEnabled(boolean b);

    /**
     * A no-op view: every call is ignored, getLifecycle returns null and isRestored returns false.
     */
    class EMPTY implements OrderOptionsView {

        @Override
        public void showOptions(OrderOptions orderOptions) {

        }

        @Override
        public void navigateToOrderLanguagesView(List<Language> selectedLanguages) {

        }

        @Override
        public void setSupportLanguagesSelected(boolean hasSupportLanguages) {

        }

        @Override
        public void setUpdateOrderFeatureEnabled(boolean b) {

        }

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
