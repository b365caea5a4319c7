/*
 * Shows a dialog for choosing which server the app talks to, locked behind a password typed into
 * the first text field. onCreate binds the views, shows the locked state and fills the server
 * spinner. The spinner's selection listener writes the HTTP and websocket URLs for each position
 * into the two fields, and setupServerSpinner preselects the entry that matches the stored HTTP
 * URL. The first positive click goes through checkPassword. Once unlocked, a positive click saves
 * or clears the addresses in SharedPreferencesWork according to the spinner position, calls
 * StorageWork.clearMembers, stops services and relaunches the app. The same text field holds the
 * password before unlocking and the HTTP address after.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.service.intentsender.AppServiceIntentSender;
import com.welroto.netcore.UrlServerGetter;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;

import java.util.Arrays;
import java.util.Collections;

public class InputIpDialog extends AppCompatDialog implements View.OnClickListener {

    @BindView(R.id.txtedit_http)
    EditText vEditTxtIp;
    @BindView(R.id.txtedit_wsp)
    EditText vEditTxtWsp;
    @BindView(R.id.spinner_server_type)
    Spinner vSpinnerDialog;
    @BindView(R.id.butt_negative_cancel_order)
    Button vBtnNegativeClick;
    @BindView(R.id.swFutureRideTimeRestriction)
    SwitchCompat mSwFutureRideTimeRestriction;
    @BindView(R.id.dialog_one_line_title)
    TextView vTxtTitle;

    /**
     * The selection listener and onClick act on positions 0 to 4, not on these strings, so
     * reordering the array changes which URLs each label gets.
     */
    private String[] serverTypes = new String[]{"production", "trunk", "dev", "custom", "kelso"};
    private String adminPassword = "admin2Api";
    /**
     * False until checkPassword accepts the input. It decides whether a positive click checks the
     * password or applies the server choice.
     */
    boolean unlocked;


    public InputIpDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // because window features cannot be requested once the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_with_one_edittext);
        // Binding must follow setContentView, since the binder's required lookups need every view
        // in the layout to exist.
        ButterKnife.bind(this);
        vBtnNegativeClick.setText(R.string.button_close);
        vTxtTitle.setText(R.string.dialog_title_input_ip_password);
        vSpinnerDialog.findFocus();
        vEditTxtIp.setHint("input password");
        mSwFutureRideTimeRestriction.setChecked(SharedPreferencesWork.getInstance().isFutureRideTimeRestricted());
        setupServerSpinner();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Both buttons route here. Any view other than the positive button just closes the dialog.
        if (v.getId() == R.id.butt_positive_cancel_order) {
            if (unlocked != true) {
                checkPassword();
            } else {
                vEditTxtIp.setError(null);
                // position 3 is the custom server: the fields hold host names without scheme
                if (vSpinnerDialog.getSelectedItemPosition() == 3) {

                    String editedIpText = ("https://" + vEditTxtIp.getText() + "/").trim();
                    String editedWspText = ("wss://" + vEditTxtWsp.getText() + "/").trim();

                    SharedPreferencesWork.getInstance().setIpAddresses(editedIpText, editedWspText);
                    Toast.makeText(getContext(),
                            editedIpText + " " + editedWspText, Toast.LENGTH_SHORT).show();
                } else if (vSpinnerDialog.getSelectedItemPosition() == 1 || vSpinnerDialog.getSelectedItemPosition() == 2) {
                    SharedPreferencesWork.getInstance().setIpAddresses(vEditTxtIp.getText().toString(), vEditTxtWsp.getText().toString());
                } else if (vSpinnerDialog.getSelectedItemPosition() == 0) {
                    // Position 0 writes no URLs and instead removes any saved pair.
                    SharedPreferencesWork.getInstance().clearIpAddresses();
                } else if (vSpinnerDialog.getSelectedItemPosition() == 4) {
                    SharedPreferencesWork.getInstance().setIpAddresses(vEditTxtIp.getText().toString(), vEditTxtWsp.getText().toString());
                    Toast.makeText(getContext(),
                            "Welcome to Kelso server", Toast.LENGTH_SHORT).show();
                }
                // Everything after dismissal runs for every unlocked positive click, whichever
                // branch above ran. The steps are an optional preference reset, then clearing
                // stored members, then stopping services, and finally the relaunch.
                this.dismiss();
                // resetKeepingSettings runs only when BuildUtils reports a reset is needed for
                // this context.
                if (BuildUtils.isResetOnServerChangeNeeded(getContext())) {
                    SharedPreferencesWork.getInstance().resetKeepingSettings();
                }
                StorageWork.clearMembers();
                AppServiceIntentSender.stopServices(getContext());
                restartApp();
            }
        } else {
            this.dismiss();
        }

    }

    private void setupServerSpinner() {

        // trunk builds list "trunk" first
        if (BuildUtils.isTrunkBuild()) {
            // Arrays.asList is backed by the array, so this swap reorders serverTypes itself. On a
            // trunk build, position 0 is labelled "trunk" and position 1 "production".
            Collections.swap(Arrays.asList(serverTypes), 0, 1);
        }
        ArrayAdapter<String> serverTypesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, serverTypes);
        vSpinnerDialog.setAdapter(serverTypesAdapter);

        // Every selection overwrites both fields, so a custom host that was typed in is lost when
        // the selection leaves position 3.
        vSpinnerDialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Positions 0 and 1 pick their URL pair by build type, matching the label
                    // swap. On a trunk build, position 0 shows the trunk pair and position 1 the
                    // other pair.
                    case 0:
                        setInputEnabled(false);
                        if (!BuildUtils.isTrunkBuild()) {
                            vEditTxtIp.setText("https://app.ridehost.example/");
                            vEditTxtWsp.setText("wss://wsp.ridehost.example/");
                        } else {
                            vEditTxtIp.setText("https://trunkapp.ridehost.example/");
                            vEditTxtWsp.setText("wss://trunkwsp.ridehost.example/");
                        }
                        break;
                    case 1:
                        setInputEnabled(false);
                        if (!BuildUtils.isTrunkBuild()) {
                            vEditTxtIp.setText("https://trunkapp.ridehost.example/");
                            vEditTxtWsp.setText("wss://trunkwsp.ridehost.example/");
                        } else {
                            vEditTxtIp.setText("https://app.ridehost.example/");
                            vEditTxtWsp.setText("wss://wsp.ridehost.example/");
                        }
                        break;
                    // Positions 2 and 4 only fill the fields and leave their editability as the
                    // previous selection set it.
                    case 2:
                        vEditTxtIp.setText("https://devapp.ridehost.example/");
                        vEditTxtWsp.setText("wss://devwsp.ridehost.example/");
                        break;
                    case 3:
                        setInputEnabled(true);
                        // A stored custom server is shown as bare hosts. That is the form onClick
                        // expects for position 3, where it adds the scheme and trailing slash
                        // back.
                        if (UrlServerGetter.isCustomServer()) {
                            vEditTxtIp.setText(getSavedIp());
                            vEditTxtWsp.setText(getSavedWsp());
                        } else {
                            vEditTxtIp.setText("");
                            vEditTxtWsp.setText("");
                        }
                        break;
                    case 4:
                        vEditTxtIp.setText("https://app.staging-host.example/");
                        vEditTxtWsp.setText("wss://wsp.staging-host.example:8081/");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The stored HTTP URL is compared with the fixed URLs of positions 1, 2 and 4, and any
        // other stored value selects position 3. Without stored addresses no selection is made
        // here, so the spinner stays on its first entry.
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {

            if (SharedPreferencesWork.getInstance().getHttpIp().equals("https://trunkapp.ridehost.example/")) {
                vSpinnerDialog.setSelection(1);
            } else if (SharedPreferencesWork.getInstance().getHttpIp().equals("https://devapp.ridehost.example/")) {
                vSpinnerDialog.setSelection(2);
            } else if (SharedPreferencesWork.getInstance().getHttpIp().equals("https://app.staging-host.example/")) {
                vSpinnerDialog.setSelection(4);
            } else {
                vSpinnerDialog.setSelection(3);
            }
        }
    }

    public void setInputEnabled(boolean enabled) {
        // Disabling first clears focus from both fields. Enabling leaves focus where it is.
        if (!enabled) {
            vEditTxtIp.clearFocus();
            vEditTxtWsp.clearFocus();
            vSpinnerDialog.findFocus();
        }
        // Only clickability and touch focus change; the text already in the fields stays.
        vEditTxtWsp.setClickable(enabled);
        vEditTxtWsp.setFocusableInTouchMode(enabled);
        vEditTxtIp.setClickable(enabled);
        vEditTxtIp.setFocusableInTouchMode(enabled);
    }

    @OnCheckedChanged(R.id.swFutureRideTimeRestriction)
    public void onFutureRideRestrictionChange(CompoundButton view, boolean value) {
        // Writes the preference on every change, including changes made through setChecked.
        SharedPreferencesWork.getInstance().setFutureRideTimeRestricted(value);
    }

    // host part of the http url, without scheme and trailing slash
    private String getSavedIp() {
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            Uri uri = Uri.parse(SharedPreferencesWork.getInstance().getHttpIp());
            return SharedPreferencesWork.getInstance().getHttpIp().substring(
                    uri.getScheme().length() + 3, SharedPreferencesWork.getInstance().getHttpIp().length() - 1);
        } else {
            String defaultIframeUrl = !BuildUtils.isTrunkBuild() ? "https://app.ridehost.example/" : "https://trunkapp.ridehost.example/";
            return defaultIframeUrl.substring("https://".length(),
                    defaultIframeUrl.length() - 1);
        }
    }

    // host part of the websocket url, without scheme and trailing slash
    private String getSavedWsp() {
        if (SharedPreferencesWork.getInstance().hasIpAddresses()) {
            Uri uri = Uri.parse(SharedPreferencesWork.getInstance().getWsIp());
            return SharedPreferencesWork.getInstance().getWsIp().substring(
                    uri.getScheme().length() + 3, SharedPreferencesWork.getInstance().getWsIp().length() - 1);
        } else {
            String defaultWspUrl = !BuildUtils.isTrunkBuild() ? "wss://wsp.ridehost.example/" : "wss://trunkwsp.ridehost.example/";
            return defaultWspUrl.substring("wss://".length(),
                    defaultWspUrl.length() - 1);
        }
    }

    /**
     * The password is read from the same field that later holds the HTTP address and compared with
     * adminPassword. A match reveals the websocket field, spinner and switch and sets unlocked. A
     * mismatch only shows an error on the field.
     */
    private void checkPassword() {
        if (vEditTxtIp.getText().toString().equals(adminPassword)) {
            // This is the same view as vTxtTitle, fetched again by id.
            TextView dialogTitle = (TextView) findViewById(R.id.dialog_one_line_title);
            dialogTitle.setText(R.string.dialog_title_input_ip);
            vEditTxtIp.setHint("HTTP");
            vEditTxtWsp.setVisibility(View.VISIBLE);
            // After unlocking, the fields show bare hosts from the saved or default addresses
            // until the next spinner selection replaces them.
            vEditTxtIp.setText(getSavedIp());
            vEditTxtWsp.setText(getSavedWsp());
            vSpinnerDialog.setVisibility(View.VISIBLE);
            mSwFutureRideTimeRestriction.setVisibility(View.VISIBLE);
            unlocked = true;
        } else {
            vEditTxtIp.setError("Wrong password");
        }
    }

    private void restartApp() {
        // getLaunchIntentForPackage returns the app's own launch intent. NEW_TASK is needed to
        // start an activity from a non-activity context, and CLEAR_TASK together with it removes
        // the existing task first.
        Intent intent = getContext().getPackageManager().
                getLaunchIntentForPackage(getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }
}
