/*
 * Resolves the server base URL and host from stored Hawk values and the build type, and reads the
 * stored user token and id; getBaseHost derives its host from getBaseHttpUrl.
 */
package com.welroto.modules.persistance;

import android.content.Context;

import com.welroto.modules.core.modules.persistance.BasePreferenceManager;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;
import com.orhanobut.hawk.Hawk;

public class BasePreferenceManagerImpl implements BasePreferenceManager {

    private final Context context;

    public BasePreferenceManagerImpl(Context context) {
        this.context = context;
       SharedPreferencesWork.getInstance();
    }

    @Override
    public String getHttpsScheme() {
        return "https";
    }

    @Override
    public String getBaseHttpUrl() {
        // A custom host is used only when both ip_ws and ip_http are stored; otherwise the URL
        // depends on BuildUtils.isTrunkBuild.
        return hasCustomHosts() ? getCustomHttpHost() : !BuildUtils.isTrunkBuild() ? "https://app.rideapp.example/" : "https://trunkapp.rideapp.example/";
    }

    @Override
    public String getUserToken() {
        return Hawk.get("usr_token");
    }

    public long getUserId() {
        return Hawk.get("usr_id", 0L);
    }

    @Override
    public String getBaseHost() {
        String baseUrl = getBaseHttpUrl();

        // strip the scheme prefix and the trailing slash
        if (baseUrl.contains(getHttpsScheme())){
            return baseUrl.substring(8, baseUrl.length() - 1);
        }else {
            return baseUrl.substring(7, baseUrl.length() - 1);
        }
    }

    private boolean hasCustomHosts() {
        return Hawk.contains("ip_ws") && Hawk.contains("ip_http");
    }

    private String getCustomHttpHost() {
        return Hawk.get("ip_http");
    }
}
