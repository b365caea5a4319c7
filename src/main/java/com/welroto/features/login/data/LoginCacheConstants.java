package com.welroto.features.login.data;

/**
 * Константы для сохрнения объектов в кэше
 */

final class LoginCacheConstants {

    /**
     * Keys into the feature cache. clearLoginStates removes only LOGIN_STATE, and clearCache
     * empties the whole cache.
     */
    static final String LOGIN_STATE = "LoginState";
    static final String LOGIN_PROCESS_DATA = "LoginProcessData";

}
