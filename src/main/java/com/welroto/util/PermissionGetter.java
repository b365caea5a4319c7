/*
 * Requests Android runtime permissions for an activity and reports some outcomes through a
 * callback. The public request methods all lead into requestPermissions. It counts the permissions
 * already granted, and at the first missing one it either shows an explanatory dialog, whose OK
 * button sends the system request, or sends the request directly. onPermissionGranted fires only
 * when every permission was already granted at call time. The platform delivers the result of a
 * sent request to the activity or fragment, not to this class. showPermissionRationale is a
 * separate dialog that reports confirmation through onRationaleConfirmed.
 */
package com.welroto.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.welroto.R;

public class PermissionGetter {

    /**
     * These ids are passed to the platform as request codes and are also the keys for
     * getPermissionMessageId; READ_WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST appears here only in
     * that lookup.
     */
    public static final int PHONE_STATE_PERMISSION_REQUEST = 0;
    public static final int LOCATION_PERMISSION_REQUEST = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST = 2;
    public static final int READ_WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 3;

    /**
     * Stops showPermissionRationale from stacking dialogs; it is reset on OK or on dismissal.
     */
    boolean dialogShown = false;
    PermissionGetterCallback callback;
    private Fragment fragment;
    public Activity activity;

    /**
     * A static bridge that lets PermissionGetterClosure, a separate class in this package, reach
     * the private requestPermissionNow.
     */
    static void access$3600(PermissionGetter getter, String permission, int requestId) {
        getter.requestPermissionNow(permission, requestId);
    }

    public PermissionGetter(Activity activity, Object callback) {
        this.activity = activity;
        // The Object argument is cast, so an object that does not implement
        // PermissionGetterCallback makes the constructor throw ClassCastException.
        this.callback = (PermissionGetterCallback) callback;
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPhoneStatePermission() {
        requestSinglePermission(Manifest.permission.READ_PHONE_STATE, PHONE_STATE_PERMISSION_REQUEST);
    }

    /**
     * Both permissions go under EXTERNAL_STORAGE_PERMISSION_REQUEST, so the dialog text and the
     * callback id are those for storage even though the camera is requested too.
     */
    public void requestCameraAndStoragePermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        requestPermissions(permissions, EXTERNAL_STORAGE_PERMISSION_REQUEST);
    }

    public void requestLocationPermission() {
        requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_REQUEST);
    }

    private void requestSinglePermission(String permission, int requestId) {
        requestPermissions(new String[]{permission}, requestId);
    }

    private void requestPermissions(String[] permissions, int requestId) {
        int grantedPermissionsCount = 0;
        // Stops at the first ungranted permission and acts once for the whole array. For example,
        // if the camera is granted and storage is not, the count reaches 1 of 2, a request for
        // both is sent, and no granted callback fires.
        for (String permission : permissions){
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissionsCount++;
            } else {
                // When the platform says no rationale is needed, which is also the case before the
                // first request, the explanatory dialog is shown first; otherwise the system
                // request goes out directly.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showRationaleDialog(permissions, requestId);
                } else {
                    sendPermissionRequest(permissions, requestId);
                }
                break;
            }
        }
        // After a break the count is smaller, so onPermissionGranted is skipped while a request is
        // pending; an empty array would give 0 == 0 and fire it.
        if (grantedPermissionsCount == permissions.length) { // all permissions were granted
            callback.onPermissionGranted(requestId);
        }
    }

    private void showRationaleDialog(final String[] permissions, final int requestId) {
        // Without an activity, no dialog is shown and no request is sent, so the caller hears
        // nothing back.
        if (activity == null) return;

        // An unknown request id gives -1 and a single-space message instead of a resource lookup.
        new AlertDialog.Builder(activity)
                .setMessage(getPermissionMessageId(requestId) != -1 ? activity.getString(getPermissionMessageId(requestId)) : " ")
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        sendPermissionRequest(permissions, requestId);
                    }
                })
                .create()
                .show();
    }

    /**
     * Unlike showRationaleDialog, OK here sends no permission request; it only calls
     * onRationaleConfirmed and leaves the next step to the callback.
     */
    public void showPermissionRationale(final int requestId) {
        if (dialogShown) return;
        dialogShown = true;

        new AlertDialog.Builder(activity)
                .setMessage(getPermissionMessageId(requestId) != -1 ? activity.getString(getPermissionMessageId(requestId)) : " ")
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onRationaleConfirmed(requestId);
                        dialogShown = false;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The positive button also dismisses the dialog, so this runs after OK as
                        // well; either path clears the flag so the dialog can be shown again
                        // later.
                        dialogShown = false;
                    }
                })
                .create()
                .show();
    }

    private void requestPermissionNow(String permission, final int requestId) {
        sendPermissionRequest(new String[]{permission}, requestId);
    }

    private void sendPermissionRequest(String[] permissions, final int requestId){
        // When a fragment is set, the request goes through it, so the result is delivered to the
        // fragment instead of the activity.
        if (fragment == null) {
            ActivityCompat.requestPermissions(activity, permissions, requestId);
        } else {
            fragment.requestPermissions(permissions, requestId);
        }
    }

    /**
     * Maps a request id to the string resource shown in both dialogs; -1 means there is no
     * message.
     */
    private static int getPermissionMessageId(int requestId) {
        switch (requestId) {
            case PHONE_STATE_PERMISSION_REQUEST:
                return R.string.permission_access_read_phone_state;
            case LOCATION_PERMISSION_REQUEST:
                return R.string.permission_access_location;
            case EXTERNAL_STORAGE_PERMISSION_REQUEST:
                return R.string.permission_access_write_external_storage;
            case READ_WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST:
                return R.string.permission_access_read_write_external_storage;
            default:
                return -1;
        }
    }

    /**
     * onPermissionGranted comes only from requestPermissions when nothing is missing;
     * onRationaleConfirmed comes only from the OK button of showPermissionRationale.
     */
    public interface PermissionGetterCallback{
        void onRationaleConfirmed(int requestId);
        void onPermissionGranted(int requestId);
    }
}
