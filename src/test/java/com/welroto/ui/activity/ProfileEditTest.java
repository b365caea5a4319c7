/*
 * Edits the profile opened from drawer item 0 and saves it with the toolbar's menu item. The first
 * assertion shows the form starts from the name given at login. After saving, the test checks
 * three places: the activity finishing with the saved toast, the user object from
 * customer/settings at the server, and the surname kept in the preferences.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nabi.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's header opens the profile; name, surname, e-mail and the hidden phone are saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Test
    public void saveTheProfile() throws Exception {
        StandInServer server = StandIn.use();
        String token = StandIn.logIn("79001112020", "Ann");
        NavigationActivity home = StandIn.launch(NavigationActivity.class);
        StandIn.drawer(home, 0);
        ProfileEditActivity profile = StandIn.next(home, ProfileEditActivity.class);

        assertEquals("Ann", ((EditText) profile.findViewById(R.id.edittext_registration_name)).getText().toString());
        ((EditText) profile.findViewById(R.id.edittext_registration_name)).setText("Anna");
        ((EditText) profile.findViewById(R.id.txtedit_profile_content_surname)).setText("Lee");
        ((EditText) profile.findViewById(R.id.txtedit_profile_content_email)).setText("anna@example.com");
        ((SwitchCompat) profile.findViewById(R.id.switch_hide_phone)).setChecked(true);
        ((Toolbar) profile.findViewById(R.id.toolbar_profile_edit)).getMenu()
                .performIdentifierAction(R.id.menu_item_registration, 0);
        // Saving waits for the server, and the activity finishes only afterwards.
        StandIn.idleUntil(profile::isFinishing);

        assertTrue(profile.isFinishing());
        assertEquals(profile.getString(R.string.toast_settings_saved), ShadowToast.getTextOfLatestToast());
        JSONObject user = server.backend.handle("customer/settings", StandIn.q("customer.token", token), null).getJSONObject("user");
        // The four values are joined so that one assertion reports them all on failure. hide_phone
        // must read true from the switch set above.
        assertEquals("Anna Lee anna@example.com true", user.getString("name") + " " + user.getString("surname") + " "
                + user.getString("email") + " " + user.getBoolean("hide_phone"));
        assertEquals("Lee", SharedPreferencesWork.getInstance().getUserSurname());
    }
}
