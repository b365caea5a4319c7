/*
 * Contract that builds an instance of the given service interface class.
 */
package com.welroto.modules.core.modules.network;

public interface ApiClient {
    <S> S createService(Class<S> serviceClass);
}
