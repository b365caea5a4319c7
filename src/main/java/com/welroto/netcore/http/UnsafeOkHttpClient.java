/*
 * Builds an OkHttp client whose TLS layer uses a trust manager that runs no checks on client or
 * server certificate chains, and a hostname verifier that returns true for every host. The same
 * trust manager instance is given to both the SSLContext and the OkHttp builder. Any exception
 * during setup is rethrown unchecked, so callers get either a built client or a RuntimeException.
 */
package com.welroto.netcore.http;

import okhttp3.OkHttpClient;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class UnsafeOkHttpClient {
    public static OkHttpClient createUnsafeClient() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Returns an empty array, so no accepted issuers are named.
                        return new X509Certificate[]{};
                    }
                }
            };

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            final javax.net
                .ssl
                .SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the trust manager that matches the socket factory; the cast holds
            // because the array contains only the X509TrustManager above.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            OkHttpClient okHttpClient = builder.build();

            return okHttpClient;
        } catch (Exception e) {
            // Wraps checked setup exceptions such as NoSuchAlgorithmException or
            // KeyManagementException.
            throw new RuntimeException(e);
        }
    }
}
