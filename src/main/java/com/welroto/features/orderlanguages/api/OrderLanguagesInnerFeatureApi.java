/*
 * A narrow view of the language API that only lets its holder publish a new language list. The
 * dialog's presenter receives it in this form.
 */
package com.welroto.features.orderlanguages.api;

import com.welroto.modules.core.features.orderlanguages.Language;

import java.util.List;

public interface OrderLanguagesInnerFeatureApi {

    void sendChangeLanguagesEvent(List<Language> mLanguages);
}
