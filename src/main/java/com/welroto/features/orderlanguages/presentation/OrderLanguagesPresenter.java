/*
 * Presenter contract for the language dialog. It receives the three user actions: cancel, toggling
 * one language, and confirming the chosen list.
 */
package com.welroto.features.orderlanguages.presentation;

import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.modules.base.BasePresenter;

import java.util.List;

public interface OrderLanguagesPresenter extends BasePresenter<OrderLanguagesView> {
    void onCancelClicked();

    void onChangeSelectLanguage(Language prepareLanguage);

    void onLanguagesChooseClicked(List<Language> languages);
}
