package com.welroto.modules.core.features.orderlanguages;

import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Language selection feature. Both show overloads need the activity's FragmentManager. Results
 * arrive through getLanguageChangeEvent, with an empty list when the user backs out.
 */
public interface OrderLanguagesFeatureApi {


    /**
     * Adds feature to current state of fragment manager.
     * @param manager fragment manager of your activity, not fragment.
     */
    void show(FragmentManager manager);


    /**
     * Adds feature to current state of fragment manager with specification of default selected languages.
     * @param manager fragment manager of your activity, not fragment.
     * @param defaultSelectedLanguages languages which will be selected while feature showing
     */
    void show(FragmentManager manager, List<Language> defaultSelectedLanguages);

    /**
     * You will receive selected languages after click on save button,
     * ot empty list after click 'back' in Activity
     * @return languages, or sub(empty).
     */
    Observable<List<Language>> getLanguageChangeEvent();


}
