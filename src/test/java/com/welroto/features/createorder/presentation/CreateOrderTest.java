package com.welroto.features.createorder.presentation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.features.login.data.dto.UserData;
import com.welroto.modules.persistance.PreferenceManagerImpl;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.AuthorizationActivity;
import com.welroto.ui.activity.NavigationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: a logged-in user at Maidan opens the app: the home map centres on him and shows the pickup address there. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    /** A user logged in with the stand-in's token, stored as the login stores it; the device at this place. */
    static Location here;

    static StandInServer loggedInAt(double latitude, double longitude) throws Exception {
        StandInServer server = StandIn.use();
        Map<String, String> q = new HashMap<>();
        q.put("phone", "380501234567");
        server.backend.handle("customer/login", q, null);
        q.put("pin", server.pinFor("380501234567"));
        JSONObject user = server.backend.handle("customer/login", q, null).getJSONObject("user");
        Application app = RuntimeEnvironment.getApplication();
        new PreferenceManagerImpl(app).saveUserData(new UserData(user.getLong("id"), user.getString("token"),
                user.getString("phone"), "UA", user.getString("promocode"), "Olena", "", "", "", false));
        SharedPreferencesWork.getInstance().markIntroShowed();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        return server;
    }

    private static final Map<String, android.app.Service> services = new HashMap<>();

    /** Runs the services the app started (its WebSocket service, ...) as Android would: one instance a class. */
    static boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (android.content.Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue; // implicit intents: Android refuses them for services
            android.app.Service service = services.get(i.getComponent().getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(i.getComponent().getClassName())
                            .asSubclass(android.app.Service.class), i).create().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(i.getComponent().getClassName(), service);
            }
            service.onStartCommand(i, 0, services.size());
        }
        return true;
    }

    static CreateOrderFragment home() {
        AuthorizationActivity launcher = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        NavigationActivity navigation = StandIn.next(launcher, NavigationActivity.class);
        for (Fragment f : navigation.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateOrderFragment) return (CreateOrderFragment) f;
        }
        throw new AssertionError("no CreateOrderFragment in " + navigation.getSupportFragmentManager().getFragments());
    }

    @Test
    public void homeMapShowsMyPositionAndThePickupAddress() throws Exception {
        loggedInAt(50.4501, 30.5234);
        CreateOrderFragment home = home();
        shadowOf((LocationManager) home.requireContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.getView().findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        TextView pickup = home.getView().findViewById(R.id.mTvConfirmDepartureAddress);
        for (int i = 0; i < 4; i++) StandIn.idleUntil(() -> runServices() && pickup.getText().toString().contains("Maidan"));

        assertEquals(50.4501, map[0].getCameraPosition().target.latitude, 0.001);
        assertTrue(pickup.getText().toString(), pickup.getText().toString().contains("Maidan Nezalezhnosti"));
    }
}
