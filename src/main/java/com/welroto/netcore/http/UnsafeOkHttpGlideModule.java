/*
 * Glide module that sends GlideUrl image loads through the client from UnsafeOkHttpClient, so
 * image fetches use its TLS settings; applyOptions leaves Glide's defaults unchanged.
 */
package com.welroto.netcore.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public class UnsafeOkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient okHttpClient = UnsafeOkHttpClient.createUnsafeClient();
        // Registering for GlideUrl to InputStream replaces Glide's default network loader for
        // these models.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
