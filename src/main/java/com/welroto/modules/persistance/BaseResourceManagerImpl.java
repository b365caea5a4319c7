/*
 * Resolves string resources through the application singleton's resources, formatting any args
 * into the string; the stored context is not used for the lookup.
 */
package com.welroto.modules.persistance;

import android.content.Context;

import com.welroto.NabiApplication;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;

public class BaseResourceManagerImpl implements BaseResourceManager {

    private final Context context;

    public BaseResourceManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id, Object... args) {
        return NabiApplication.getInstance().getResources().getString(id, args);
    }

}
