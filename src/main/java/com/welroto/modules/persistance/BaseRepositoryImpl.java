/*
 * Gives callers the command stream from WspApi and the API version string from resources, both by
 * delegating to the injected objects.
 */
package com.welroto.modules.persistance;

import com.welroto.R;
import com.welroto.modules.core.modules.persistance.BaseRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspCommand;

import io.reactivex.Observable;

public class BaseRepositoryImpl implements BaseRepository {

    private final WspApi mWspApi;
    private final BaseResourceManager mResourceManager;

    public BaseRepositoryImpl(WspApi wspApi, BaseResourceManager resourceManager) {
        mWspApi = wspApi;
        mResourceManager = resourceManager;
    }

    @Override
    public Observable<WspCommand> getWspCommand() {
        return mWspApi.getCommandSubscription();
    }


    public String getApiVersion(){
        // Read from the API_VERSION string resource on each call; nothing is cached here.
        return mResourceManager.getString(R.string.API_VERSION);
    }

}
