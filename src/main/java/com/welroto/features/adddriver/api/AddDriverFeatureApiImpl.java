package com.welroto.features.adddriver.api;

import android.support.v4.app.l;

import com.welroto.features.adddriver.presentation.AddDriverDialog;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddriver.Driver;

import io.reactivex.ab;
import io.reactivex.l.b_2;

public class AddDriverFeatureApiImpl implements AddDriverInnerFeatureApi, AddDriverFeatureApi {

    private b_2<Driver> mAddDriverEventSubject = b_2.a();

    @Override
    public void sendAddDriverToMyDriversEvent(Driver driver) {
        mAddDriverEventSubject.onNext(driver);
    }

    @Override
    public void show(l fragmentManager) {

        String fragmentTag = AddDriverDialog.class.getName();
        // Only add the dialog if one with this tag is not already shown
        if (fragmentManager.a(fragmentTag) == null) {
            fragmentManager.a()
                    .a(AddDriverDialog.newInstance(), fragmentTag)
                    .d();
        }

    }

    @Override
    public ab<Driver> getAddDriverToMyDriversEvent() {
        return mAddDriverEventSubject;
    }

}
