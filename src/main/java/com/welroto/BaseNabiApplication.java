package com.welroto;

import android.app.Application;
import android.content.Context;

/**
 * Base of the application: the process-wide instance for the code that has no context of its own.
 */
public abstract class BaseNabiApplication extends Application {

    private static BaseNabiApplication sInstance;

    public static BaseNabiApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }
}
