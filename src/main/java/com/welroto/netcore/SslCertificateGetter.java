/*
 * Builds OkHttp client builders that trust one certificate per connection type, taken from the
 * server on first use. createWssClient and createHttpsClient call createSslContext, which gets the
 * certificate from a static cache or, when absent, by opening a TLS socket to the endpoint's host
 * and port and reading the first certificate of the peer chain. That certificate becomes the only
 * entry of an in-memory KeyStore, a TrustManagerFactory built from it is kept in a static field,
 * and the SSLContext built from it is returned. The cache is keyed only by the two aliases, so the
 * first endpoint fetched for each type sets the certificate for all later ones.
 */
package com.welroto.netcore;

import android.net.Uri;
import android.util.Log;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslCertificateGetter {
    private static Map<String, Certificate> certificateCache = new HashMap<>();

    /**
     * Replaced on each createSslContext call and read right after it returns, so it holds the
     * factory of the most recent context.
     */
    private static TrustManagerFactory trustManagerFactory;

    public static OkHttpClient.Builder createWssClient(Uri wss) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        SSLContext sslContext = createSslContext(true, wss);
        if (sslContext != null) {
            // Uses the first trust manager of the factory built in the same call; when
            // createSslContext returns null, the builder keeps OkHttp's default TLS setup.
            httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
        }
        return httpClient;
    }

    public static OkHttpClient.Builder createHttpsClient(Uri https) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        SSLContext sslContext = createSslContext(false, https);
        if (sslContext != null) {
            httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
        }
        return httpClient;
    }

    private static SSLContext createSslContext(boolean wss, Uri endpoint) {
        SSLContext sslContext = null;
        try {
            // The wss flag selects both the cache entry and the key store alias, so the two types
            // never share a certificate.
            Certificate certificate = wss ?  getWssCertificate(endpoint) : getHttpsCertificate(endpoint);
            KeyStore trustedKeyStore;
            trustedKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // Loading with null creates an empty store, so the fetched certificate is its only
            // entry.
            trustedKeyStore.load(null, null);
            trustedKeyStore.setCertificateEntry(
                    wss ? "ca_wss" : "ca_https",
                    certificate
            );

            trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            );

            trustManagerFactory.init(trustedKeyStore);

            sslContext = SSLContext.getInstance("TLS");
            // Trusts only the certificate stored for this endpoint
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (CertificateException e) {
            // Each failure is logged and sslContext stays null, which the callers take as keeping
            // the default builder.
            Log.v("sslError", "Certificate exception");
            e.printStackTrace();
        } catch (KeyStoreException e) {
            Log.v("sslError", "exception keystore");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            Log.v("sslError", "algorithm not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.v("sslError", "IOexception");
            e.printStackTrace();

        } catch (KeyManagementException ex) {
            Log.v("sslError", "keyManagement exception");
            ex.printStackTrace();
        }

        return sslContext;
    }

    private static Certificate getWssCertificate(Uri url) {
        // A null cached value is fetched again, so a failed fetch is retried on the next call
        // instead of being kept.
        if (!certificateCache.containsKey("ca_wss") || certificateCache.get("ca_wss") == null) {
            certificateCache.put("ca_wss", fetchServerCertificate(url));
        }

        return certificateCache.get("ca_wss");
    }

    private static Certificate getHttpsCertificate(Uri url) {
        if (!certificateCache.containsKey("ca_https") || certificateCache.get("ca_https") == null) {
            certificateCache.put("ca_https", fetchServerCertificate(url));
        }

        return certificateCache.get("ca_https");
    }

    private static Certificate fetchServerCertificate(Uri url) {

        TrustManager[] trustAllCerts = new TrustManager[]{
                new TrustManager()
        };

        // If building the TLS context fails, the default socket factory is used for the fetch.
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // Used only here to read the server certificate
            factory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }


        String SERVER_URL = url.getHost();

        SSLSocket socket;
        try {
            // Uri.getPort gives -1 when the url has no explicit port, so such a url connects on
            // 443.
            int port = url.getPort();

            if (port <= 0) {
                port = 443;
            }

            socket = (SSLSocket) factory.createSocket(SERVER_URL, port);

            // Only these three protocol versions are enabled; a failed handshake throws an
            // IOException, caught below, and null is returned.
            String[] protocols = new String[] {
                    "TLSv1",
                    "TLSv1.1",
                    "TLSv1.2"
            };
            socket.setEnabledProtocols(protocols);

            socket.startHandshake();

            // Retrieve the SSL Session details
            SSLSession session = socket.getSession();

            // Fetch the server certificate chain
            Certificate[] certificates = session.getPeerCertificates();

            // The first certificate is the server's own certificate
            Certificate ca = certificates[0];

            return ca;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null is stored in the cache and causes a new fetch on the next call.
        return null;
    }

    private static class TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
