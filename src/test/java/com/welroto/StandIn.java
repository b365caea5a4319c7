package com.welroto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welroto.features.login.data.dto.UserData;
import com.welroto.features.trip.presentation.TripFragment;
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
    private static final java.util.List<Activity> screens = new java.util.ArrayList<>();

    private StandIn() {
    }

    public static synchronized StandInServer use() throws Exception {
        if (server == null) server = new StandInServer().start();
        com.welroto.netcore.ws.WSPSender last = com.welroto.netcore.ws.WSPSender.getExistingInstance(null);
        if (last != null) last.disconnect(); // the last test's socket (its user's token, its services): each test is a new process
        for (Activity screen : screens) screen.finish(); // nor do its screens answer this one's network replies
        screens.clear();
        SharedPreferencesWork.getInstance().setIpAddresses(server.httpUrl(), server.wsUrl());
        return server;
    }

    /**
     * A customer logged in against the stand-in (phone, then the PIN it "sent"; a name set on the profile), stored
     * as the login's saveUserData stores it. Returns the session token.
     */
    public static String logIn(String phone, String name) throws Exception {
        StandInServer server = use();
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

    /** A query for the stand-in's backend: keys and values in turn. */
    public static Map<String, String> q(String... keysAndValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The tests' usual way for an order: Khreshchatyk 1 to Podil. */
    public static final String WAY = "{\"points\":[{\"address\":\"Khreshchatyk 1\",\"latitude\":50.4501,\"longitude\":30.5234},"
            + "{\"address\":\"Podil\",\"latitude\":50.4651,\"longitude\":30.5166}]}";

    /** An order along the way (request.way's JSON) made at the stand-in by the customer with the token; its id. */
    public static long order(String token, String way) throws Exception {
        return server.backend.handle("customer/request", q("customer.token", token, "request.way", way), null)
                .getJSONObject("request").getLong("id");
    }

    /** An order made at the stand-in and the driver chosen for it. */
    public static final class Ordered {
        public final long order, driver;

        Ordered(long order, long driver) {
            this.order = order;
            this.driver = driver;
        }
    }

    /**
     * An order along the way made at the stand-in, then a driver (added at latitude/longitude) answers it and the
     * customer chooses him exclusively: the app starts in the trip.
     */
    public static Ordered orderWithDriver(String token, String way, String driver, double latitude, double longitude) throws Exception {
        long order = order(token, way), id = server.addDriver(driver, latitude, longitude);
        choose(token, order, id);
        return new Ordered(order, id);
    }

    /** The driver answers the order at no extra price and the customer chooses him exclusively. */
    public static void choose(String token, long order, long driver) {
        server.driverRespond(order, driver, 0);
        server.backend.handle("customer/response", q("customer.token", token, "exclusive", "" + driver, "id_request", "" + order), null);
    }

    /** The home screen's main fragment now shown. */
    public static Fragment main(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frgm_content_main_activity);
    }

    /** The trip's screen, once shown with its view; else null. */
    public static TripFragment trip(FragmentActivity home) {
        Fragment f = main(home);
        return f instanceof TripFragment && f.getView() != null ? (TripFragment) f : null;
    }

    /** The intent with which the given activity starts one of the expected class, waited for as idleWithServicesUntil waits; null if none. */
    public static Intent started(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleWithServicesUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The intent with which the given activity starts one of the expected class for a result (others it started skipped), waited for as idleUntil waits; null if none. */
    public static Intent startedForResult(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (expected.getName().equals(i.intent.getComponent().getClassName())) found[0] = i.intent;
            }
            return found[0] != null;
        });
        return found[0];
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
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        screens.add(screen);
        return screen;
    }

    /** The launcher's screen for the stored user: the home screen with its drawer. */
    public static <T extends Activity> T launch(Class<T> expected) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return next(Robolectric.buildActivity(com.welroto.ui.activity.AuthorizationActivity.class, launch).setup().get(), expected);
    }

    /** The map of the view, once it hands it out. */
    public static com.google.android.gms.maps.GoogleMap map(com.google.android.gms.maps.MapView view) throws InterruptedException {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    /** Taps the drawer's item at the adapter position. */
    public static void drawer(Activity activity, int position) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.welroto.R.id.recycler_drawer_main);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Says yes to the cancel question shown, turns the screen once the reasons dialog is up, and in the dialog it restores picks the second reason. */
    public static void cancelWithReasonAfterTurning(org.robolectric.android.controller.ActivityController<?> screen) throws InterruptedException {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.welroto.R.id.rv_cancel_reasons) != null);
        screen.recreate();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.welroto.R.id.rv_cancel_reasons) != null);
        android.support.v7.widget.RecyclerView reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.welroto.R.id.rv_cancel_reasons);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(1).findViewById(com.welroto.R.id.tv_reason).performClick();
    }
}
