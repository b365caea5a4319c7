/*
 * Builds the network stack for the API: a disk cache in the app's cache directory, an OkHttp
 * builder whose trust follows the legacy HTTP rule, and a Retrofit client with Gson conversion and
 * an Rx error-mapping call adapter. provideApiClient reads the server URL once. It uses that URL
 * both for the certificate lookup in createClientBuilder and as Retrofit's base URL. It then adds
 * the cache and the request interceptor on top of that trust setup; the interceptor gets the App
 * from the constructor.
 */
package com.welroto.di;

import android.content.Context;
import android.net.Uri;

import com.welroto.modules.core.App;
import com.welroto.modules.core.modules.network.ApiClient;
import com.welroto.modules.network.ApiClientImpl;
import com.welroto.modules.network.RequestInterceptor;
import com.welroto.modules.network.exception.RxErrorHandlingCallAdapterFactory;
import com.welroto.netcore.SslCertificateGetter;
import com.welroto.netcore.UrlServerGetter;
import com.welroto.netcore.http.HttpConnection;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private static final String HTTP_CACHE_DIR = "http-cache";
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes is the most the cache may hold on disk before OkHttp
     * evicts entries.
     */
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private final App app;

    public NetworkModule(App app) {
        this.app = app;
    }

    Cache provideHttpCache(Context context) {
        return new Cache(new File(context.getCacheDir(), HTTP_CACHE_DIR), HTTP_CACHE_SIZE);
    }

    ApiClient provideApiClient(Cache cache) {
        // Read once, so the server certificate and the Retrofit base URL name the same server; a
        // later change of the URL does not reach this client.
        String baseUrl = UrlServerGetter.getBaseUrl();
        ApiClientImpl apiClient = new ApiClientImpl(createClientBuilder(baseUrl));
        apiClient.getClientBuilder()
                .cache(cache)
                .addInterceptor(new RequestInterceptor(app));
        apiClient.getRetrofitBuilder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
        return apiClient;
    }

    /**
     * The same trust as the legacy HTTP (HttpConnection): where it needs a trusted connection (a custom server, or
     * a release build), only the server's own certificate is trusted (SslCertificateGetter), with its host check.
     */
    private static OkHttpClient.Builder createClientBuilder(String baseUrl) {
        if (!HttpConnection.shouldUseTrustedConnection()) {
            // No trusted connection is needed here, so this is a plain builder with the platform's
            // default trust.
            return new OkHttpClient.Builder();
        }
        return SslCertificateGetter.createHttpsClient(Uri.parse(baseUrl))
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return SharedPreferencesWork.getInstance().hasIpAddresses()
                                || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
    }
}
