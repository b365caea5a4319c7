// Stand-in for com.google.firebase:firebase-iid's FirebaseInstanceId (not served). The instance id and the
// registration token are made on this device once (random) and kept in SharedPreferences, as the real one keeps
// them; getInstanceId() answers through the served Play services Tasks API.
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.android.gms.appid";
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The real one is bound to the default FirebaseApp, set up from the application's context. */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(currentApplication());
        }
        return instance;
    }

    public String getId() {
        return stored("|S|id", 8);
    }

    public String getToken() {
        return getId() + ":" + stored("|T|token", 105);
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String id = getId();
        final String token = getToken();
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    public synchronized void deleteInstanceId() {
        preferences.edit().clear().apply();
    }

    private synchronized String stored(String key, int bytes) {
        String value = preferences.getString(key, null);
        if (value == null) {
            byte[] random = new byte[bytes];
            new SecureRandom().nextBytes(random);
            value = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }

    private static Context currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("FirebaseInstanceId: no Application running");
    }
}
