package com.welroto.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Android host (Robolectric) gives the app no native library folder, where SoLoader looks for the .so
 * files a device unpacks: loading goes through System.loadLibrary instead, as SoLoader's own test mode does.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * The host gives no native library folder to unpack into, so test mode loads every library
     * through System.loadLibrary; the flags go unused.
     */
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
