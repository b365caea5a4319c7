/*
 * Picks server addresses: a stored address from SharedPreferencesWork when one is saved, otherwise
 * one of two fixed addresses chosen by whether the build is a trunk build. The scheme is always
 * https, and getHostUrl derives a bare host from the same choice.
 */
package com.welroto.netcore;

import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;

public class UrlServerGetter {

    public static String getScheme() {
        return "https";
    }

    public static String getHostUrl() {
        String str = null;

        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            str = SharedPreferencesWork.getInstance().getHttpIp();
        } else {
            if (!BuildUtils.isTrunkBuild()) {
                str = "https://app.welroto.com/";
            } else {
                str = "https://trunkapp.welroto.com/";
            }
        }

        // Strips the scheme by length, 8 characters when https appears and 7 otherwise, then drops
        // the last character, which is a slash in the fixed values; an https value with a trailing
        // slash loses 8 leading and 1 trailing character.
        if (str.contains("https")) {
            str = str.substring(8);
        } else {
            str = str.substring(7);
        }
        str = str.substring(0, str.length() - 1);
        return str;
    }

    public static String getBaseUrl() {
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            return SharedPreferencesWork.getInstance().getHttpIp();
        } else {
            if (!BuildUtils.isTrunkBuild()) {
                return "https://app.welroto.com/";
            } else {
                return "https://trunkapp.welroto.com/";
            }
        }
    }

    public static String getWebSocketUrl() {
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            return SharedPreferencesWork.getInstance().getWsIp();
        } else {
            if (!BuildUtils.isTrunkBuild()) {
                return "wss://wsp.welroto.com/";
            } else {
                return "wss://trunkwsp.welroto.com/";
            }
        }
    }

    /**
     * True only when a stored address exists and its http address differs from the fixed one for
     * this build type; a stored copy of the default counts as not custom.
     */
    public static boolean isCustomServer(){
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            if(!BuildUtils.isTrunkBuild()) {
                return !SharedPreferencesWork.getInstance().getHttpIp().equals("https://app.welroto.com/");
            } else{
                return !SharedPreferencesWork.getInstance().getHttpIp().equals("https://trunkapp.welroto.com/");
            }
        }
        return false;
    }
}
