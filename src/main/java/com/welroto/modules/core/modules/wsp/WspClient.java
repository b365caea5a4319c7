package com.welroto.modules.core.modules.wsp;

/**
 * Object registered in DI, what allows performing requests to WSP.
 */
public interface WspClient extends WspApi {
    /**
     * Perform creation of api interface
     *
     * @param api Api interface class
     * @param <T> Type of Api interface, used in return
     * @return Object of api class
     */
    <T> T createApi(Class<T> api);
}
