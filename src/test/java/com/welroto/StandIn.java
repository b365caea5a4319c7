package com.welroto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welroto.features.login.data.dto.UserData;
import com.welroto.modules.persistance.PreferenceManagerImpl;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The tests' server stand-in, one per test JVM, and the app pointed at it through its custom-server setting. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer use() throws Exception {
        if (server == null) server = new StandInServer().start();
        SharedPreferencesWork.getInstance().setIpAddresses(server.httpUrl(), server.wsUrl());
        return server;
    }

    /**
     * A customer logged in against the stand-in (phone, then the PIN it "sent"; a name set on the profile), stored
     * as the login's saveUserData stores it. Returns the session token.
     */
    public static String logIn(String phone, String name) throws Exception {
        StandInServer server = use();
        com.welroto.netcore.ws.WSPSender previous = com.welroto.netcore.ws.WSPSender.getExistingInstance(null);
        if (previous != null) previous.disconnect(); // an earlier test's socket, open with its user's token
        java.util.Map<String, String> q = new java.util.HashMap<>();
        q.put("phone", phone);
        server.backend.handle("customer/login", q, null);
        q.put("pin", server.pinFor(phone));
        org.json.JSONObject user = server.backend.handle("customer/login", q, null).getJSONObject("user");
        String token = user.getString("token");
        q.clear();
        q.put("recent.name", name);
        server.backend.handle("customer/register/update/regular", q, token);
        new com.welroto.modules.persistance.PreferenceManagerImpl(org.robolectric.RuntimeEnvironment.getApplication())
                .saveUserData(new com.welroto.features.login.data.dto.UserData(user.getLong("id"), token, phone, "UA",
                        user.getString("promocode"), name, "", "", "", false));
        SharedPreferencesWork.getInstance().markIntroShowed();
        return token;
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private static android.app.Application servicesOf;

    /** As idleUntil but up to 4 times as long, also running the services the app started (Robolectric only records them), each created once. */
    public static void idleWithServicesUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) idleUntil(() -> {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            if (app != servicesOf) {
                services.clear();
                servicesOf = app;
            }
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (intent.getComponent() == null) continue; // implicit ones (libraries' own) are refused on a device
                String name = intent.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    try {
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create());
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                }
                services.get(name).withIntent(intent).startCommand(0, 0);
            }
            return done.getAsBoolean();
        });
    }

    /** Runs the main thread's queue, then waits for the app's network threads, up to 15 s, until done says so. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, built and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The launcher's screen for the stored user: the home screen with its drawer. */
    public static <T extends Activity> T launch(Class<T> expected) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return next(Robolectric.buildActivity(com.welroto.ui.activity.AuthorizationActivity.class, launch).setup().get(), expected);
    }

    /** Taps the drawer's item at the adapter position. */
    public static void drawer(Activity activity, int position) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.welroto.R.id.recycler_drawer_main);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
