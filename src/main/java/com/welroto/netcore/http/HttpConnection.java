/*
 * Wraps OkHttp for blocking GET, POST and bitmap downloads, each building a fresh client through
 * createClient. shouldUseTrustedConnection decides whether that client comes from
 * SslCertificateGetter with a custom hostname check or from a plain OkHttp builder. The string
 * methods turn unknown-host, refused-connection and timeout errors into the marker
 * "inetErrorException" and other failures into an empty string, so callers tell network outages
 * from other errors by comparing strings. Every call blocks the calling thread, so callers run
 * them off the main thread.
 */
package com.welroto.netcore.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.welroto.netcore.SslCertificateGetter;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpConnection {

    /**
     * Unlike the other methods, the trust choice comes from forceSameIps rather than
     * shouldUseTrustedConnection, and all timeouts are fixed at 30 seconds.
     */
    public static String fetchUrl(String urlString, boolean forceSameIps) {
        String responseString = "";
        // The three network exceptions are subclasses of IOException and must be caught before it,
        // as Java requires; they yield the marker, while other I/O errors leave the empty initial
        // value.
        try {
            OkHttpClient client = createClient(forceSameIps, 30L, urlString);
            Request request = new Request.Builder().url(urlString).build();

            // The body is read fully into a string here, so responseString is already set before
            // the logging below runs.
            responseString = client.newCall(request).execute().body().string();
            Log.d("url answ", responseString);

            // Errors in this logging block are caught on their own so they never replace the
            // response already read.
            try {
                Request requestCopy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                requestCopy.body().writeTo(buffer);
                Log.d("url answ", buffer.readUtf8());
            } catch (Exception e) {
                Log.d("Except", e.toString());
            }

        } catch (UnknownHostException e) {
            Log.d("Except net connection", e.toString());
            responseString = "inetErrorException";
        } catch (ConnectException e) {
            Log.d("Except net connection", e.toString());
            responseString = "inetErrorException";
        } catch (SocketTimeoutException e) {
            Log.d("Except net connection", e.toString());
            responseString = "inetErrorException";
        } catch (IOException e) {
            Log.d("Except post", e.toString());
        } catch (Exception e) {
            Log.d("Except downloading url", e.toString());
        }
        return responseString;
    }

    /**
     * readTimeout is in seconds and applies to connect, read and write; -1 keeps OkHttp's
     * defaults. Returns the body, "inetErrorException" on host, connect or timeout failure, or ""
     * on any other failure.
     */
    public static String postRequest(String url, RequestBody requestBody, long readTimeout) {
        OkHttpClient client = createClient(shouldUseTrustedConnection(), readTimeout, url);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        Buffer buffer = new Buffer();

        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Only the network subclasses return the marker; the broader catches fall through to
            // the empty string at the end.
            return client.newCall(request).execute().body().string();
        } catch (UnknownHostException e) {
            Log.d("Except net connection", e.toString());
            return "inetErrorException";
        } catch (ConnectException e) {
            Log.d("Except net connection", e.toString());
            return "inetErrorException";
        } catch (SocketTimeoutException e) {
            Log.d("Except net connection", e.toString());
            return "inetErrorException";
        } catch (IOException e) {
            Log.d("Except post", e.toString());
        } catch (Exception e) {
            Log.d("Except downloading url", e.toString());
        }
        return "";
    }

    /**
     * Method opens connection to server, retrieves answer from server, converts it to picture bitmap
     * and returns it, if loading or decoding fails, null will be returned
     *
     * @param url server url
     * @return picture as bitmap
     */
    public static Bitmap downloadBitmap(String url) {
        // initialize the HTTP client object
        OkHttpClient client = createClient(shouldUseTrustedConnection(), -1, url);

        // The -1 timeout passed to createClient keeps OkHttp's default timeouts for image
        // downloads.
        Request request = new Request.Builder()
                .url(url).build();
        Log.v("url full", request.url().encodedPath());

        //Make sure you close all streams.
        Bitmap bitmap;
        InputStream inputStream = null;
        try {
            inputStream = client.newCall(request).execute().body().byteStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If execute threw, inputStream is still null here and decodeStream returns null, which is
        // how a failed download reaches the caller.
        bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // Closing is guarded because the stream stays null after a failed request.
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a new client on every call. Example: readTimeout 30 sets connect, read and write
     * timeouts to 30 seconds each; -1 or any lower value skips all three, while 0 passes through
     * and OkHttp treats it as no timeout.
     */
    private static OkHttpClient createClient(boolean useTrustedConnection, long readTimeout, String url) {
        Uri uri = Uri.parse(url);
        OkHttpClient.Builder builder;
        if (useTrustedConnection) {
            builder = SslCertificateGetter.createHttpsClient(uri);
        } else {
            builder = new OkHttpClient.Builder();
        }
        if (readTimeout > -1) {
            builder.connectTimeout(readTimeout, TimeUnit.SECONDS);
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(readTimeout, TimeUnit.SECONDS);
        }
        // With stored IP addresses the verifier accepts every hostname; otherwise the platform
        // default HTTPS verifier decides. The preference is read on each verification, not when
        // the client is built.
        if (useTrustedConnection) {
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return SharedPreferencesWork.getInstance().hasIpAddresses()
                            || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
        return builder.build();
    }

    /**
     * True for every non-debug build, and for debug builds only when IP addresses are stored; a
     * debug build without them gets a plain client.
     */
    public static boolean shouldUseTrustedConnection() {
        return !BuildUtils.isDebugBuild() || SharedPreferencesWork.getInstance().hasIpAddresses();
    }

}
