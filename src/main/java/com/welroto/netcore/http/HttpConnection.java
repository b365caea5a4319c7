package com.welroto.netcore.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.welroto.netcore.SslCertificateGetter;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;

import e.aa;
import e.ab;
import e.x;

import f.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class HttpConnection {

    public static String fetchUrl(String urlString, boolean forceSameIps) {
        String responseString = "";
        try {
            x client = createClient(forceSameIps, 30L, urlString);
            aa request = new aa.a_2().a(urlString).a();

            responseString = client.a(request).a().h().f();
            Log.d("url answ", responseString);

            try {
                aa requestCopy = request.e().a();
                c_2 buffer = new c_2();
                requestCopy.d().a(buffer);
                Log.d("url answ", buffer.s());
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

    public static String postRequest(String url, ab requestBody, long readTimeout) {
        x client = createClient(shouldUseTrustedConnection(), readTimeout, url);

        aa request = new aa.a_2()
                .a(url)
                .a(requestBody)
                .a();

        c_2 buffer = new c_2();

        try {
            requestBody.a(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            return client.a(request).a().h().f();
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
        x client = createClient(shouldUseTrustedConnection(), -1, url);

        aa request = new aa.a_2()
                .a(url).a();
        Log.v("url full", request.toString());

        //Make sure you close all streams.
        Bitmap bitmap;
        InputStream inputStream = null;
        try {
            inputStream = client.a(request).a().h().d();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static x createClient(boolean useTrustedConnection, long readTimeout, String url) {
        Uri uri = Uri.parse(url);
        x.a_2 builder;
        if (useTrustedConnection) {
            builder = SslCertificateGetter.getClientBuilder(uri);
        } else {
            builder = new x.a_2();
        }
        if (readTimeout > -1) {
            builder.a(readTimeout, TimeUnit.SECONDS);
            builder.b(readTimeout, TimeUnit.SECONDS);
            builder.c(readTimeout, TimeUnit.SECONDS);
        }
        if (useTrustedConnection) {
            builder.a(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return SharedPreferencesWork.getInstance().hasIpAddresses() ||
                            hostname.contains("example");
                }
            });
        }
        return builder.a();
    }

    public static boolean shouldUseTrustedConnection() {
        return !BuildUtils.isDebugBuild() || SharedPreferencesWork.getInstance().hasIpAddresses();
    }

}
