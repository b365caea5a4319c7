/*
 * Links the language dialog to the rest of the app through one PublishSubject. The dialog side
 * pushes the chosen languages through sendChangeLanguagesEvent, and outside subscribers get them
 * from getLanguageChangeEvent. The two show overloads open the dialog only when none is already
 * attached under the dialog's class-name tag. One overload starts the dialog with a preselected
 * list.
 */
package com.welroto.features.orderlanguages.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.orderlanguages.presentation.OrderLanguagesDialog;
import com.welroto.modules.core.features.orderlanguages.Language;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class OrderLanguagesFeatureApiImpl implements OrderLanguagesInnerFeatureApi, OrderLanguagesFeatureApi {

    /**
     * A PublishSubject keeps no last value, so a subscriber only sees lists sent after it
     * subscribes. Anything sent before then is lost to it.
     */
    private PublishSubject<List<Language>> mLanguageSubject =
            PublishSubject.create();

    @Override
    public Observable<List<Language>> getLanguageChangeEvent() {
        return mLanguageSubject;
    }

    @Override
    public void sendChangeLanguagesEvent(List<Language> mLanguages) {
        mLanguageSubject.onNext(mLanguages);
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        String tag = OrderLanguagesDialog.class.getName();
        // Looking up the tag first stops a second dialog from being stacked on one that is already
        // showing. Both overloads use the same tag, so neither can open over the other.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            OrderLanguagesDialog menuLanguagesDialog = OrderLanguagesDialog.newInstance();
            menuLanguagesDialog.show(fragmentManager, tag);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, List<Language> selectedLanguages) {
        String tag = OrderLanguagesDialog.class.getName();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            OrderLanguagesDialog menuLanguagesDialog = OrderLanguagesDialog.newInstance(selectedLanguages);
            menuLanguagesDialog.show(fragmentManager, tag);
        }
    }
}
