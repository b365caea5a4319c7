/*
 * Checks a phone change from the profile. A token is first obtained by calling the login resource
 * over HTTP, then stored in Hawk along with the phone and name. The profile's phone field then
 * leads through a confirm dialog to LoginClientActivity. The new number is entered, and the PIN
 * the server made for it is read back and typed in. The screen must finish with RESULT_OK, a
 * different token and the new phone in Hawk.
 */
package com.welroto.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.welroto.R;
import com.welroto.StandIn;
import com.welroto.netcore.http.UnsafeOkHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nabi.server.StandInServer;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user changes the phone in the profile: new phone, PIN by SMS, the new token kept. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    @Test
    public void userChangesThePhoneNumber() throws Exception {
        StandInServer server = StandIn.use();
        String oldToken = logIn(server, "380501112233");
        // These Hawk keys make the app see a logged-in user, and usr_token is compared afterwards
        // to show it was replaced.
        Hawk.put("usr_token", oldToken);
        Hawk.put("usr_phone", "380501112233");
        Hawk.put("usr_name", "Anna");

        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        StandIn.idleUntil(() -> true);
        profile.findViewById(R.id.textview_profile_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(() -> true);
        LoginClientActivity change = StandIn.next(profile, LoginClientActivity.class);

        TextView phone = change.findViewById(R.id.edittext_phone_num_without_code);
        phone.setText("507654321");
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.idleUntil(() -> change.findViewById(R.id.edittxt_input_pin) != null);
        // The full number is read back from the PIN screen rather than built in the test, keeping
        // only digits, so it can be passed to server.pinFor.
        String newPhone = ((TextView) change.findViewById(R.id.tv_input_pin_phone)).getText().toString()
                .replaceAll("[^0-9]", "");
        StandIn.idleUntil(() -> server.pinFor(newPhone) != null);
        Thread.sleep(1000); // the service's answer to the phone, on its way to the screen
        StandIn.idleUntil(() -> true);

        TextView pin = change.findViewById(R.id.edittxt_input_pin);
        // The PIN is taken from the server for the new number, so the test does not fix a value.
        pin.setText(server.pinFor(newPhone));
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.idleUntil(change::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertNotEquals(oldToken, Hawk.get("usr_token"));
        assertEquals(newPhone, Hawk.get("usr_phone"));
    }

    /** The user logged in before (as LoginTest does), here straight through the stand-in's login resource. */
    private static String logIn(StandInServer server, String phone) throws Exception {
        // The first request makes the server issue a PIN for the phone; the second sends that PIN
        // and reads the user's token from the JSON answer.
        String login = server.httpUrl() + "customer/login/index.pl?platform=android&phone=" + phone;
        get(login);
        return new JSONObject(get(login + "&pin=" + server.pinFor(phone))).getJSONObject("user").getString("token");
    }

    private static String get(String url) throws Exception {
        // A blocking OkHttp call; body().string() reads the whole response as text.
        return UnsafeOkHttpClient.createUnsafeClient().newCall(new Request.Builder().url(url).build())
                .execute().body().string();
    }
}
