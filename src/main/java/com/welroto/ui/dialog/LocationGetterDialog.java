/*
 * Asks the user about location access before the platform permission request. Confirm either opens
 * the app settings or starts a PermissionGetter request. Cancel reports code 1 to the callback, if
 * one is set. Both paths close the dialog.
 */
package com.welroto.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.IntentUtils;
import com.welroto.util.PermissionGetter;

public class LocationGetterDialog extends AppCompatDialog {

  Activity activity;
  PermissionGetter.PermissionGetterCallback callback;

  public LocationGetterDialog(Activity context, PermissionGetter.PermissionGetterCallback callback) {
    super(context);
    this.callback = callback;
    this.activity = context;
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // The content view must be set before ButterKnife.bind, so that the button ids can be found
    // when the binding runs.
    setContentView(R.layout.dialog_location_permission);
    ButterKnife.bind(this);
  }

  @OnClick public void onPermissionConfirmClick() {
    requestLocationPermission();
  }

  @OnClick public void onPermissionCancelClick() {
    if (callback != null) callback.onRationaleConfirmed(1);
    dismiss();
  }

  private void requestLocationPermission() {
    // App settings are opened only when no rationale should be shown and the stored first-time
    // flag is true. Every other combination runs the system request.
    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        && SharedPreferencesWork.getInstance().isFirstTimeLocationPermission()) {
      IntentUtils.openApplicationSettings(activity);
    } else {
      startPermissionRequest();
    }
    // The dialog closes on both branches, whichever one ran.
    dismiss();
  }

  private void startPermissionRequest() {
    // A new PermissionGetter is created for each request and receives the same callback the dialog
    // was given.
    PermissionGetter permissionGetter = new PermissionGetter(activity, callback);
    permissionGetter.requestLocationPermission();
  }
}
