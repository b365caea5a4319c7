/*
 * Contract for the language dialog's view: show a list of languages, plus the navigation and
 * progress operations inherited from the base interfaces. EMPTY is an implementation whose methods
 * do nothing, report not restored and return a null lifecycle, so calls on it have no effect.
 */
package com.welroto.features.orderlanguages.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;

import java.util.List;

public interface OrderLanguagesView extends BaseView, BaseViewState.NavigationSupport, BaseViewState.ProgressSupport {
    void showLanguages(List<Language> languages);

    class EMPTY implements OrderLanguagesView {
        @Override
        public void close() {

        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public void hideLoadingProgress() {

        }

        @Override
        public void showLanguages(List<Language> languages) {

        }

        @Override
        public void showLoadingProgress() {

        }
    }
}
