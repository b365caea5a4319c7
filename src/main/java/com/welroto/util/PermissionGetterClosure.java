/*
 * A dialog click listener that sends a single-permission request through its getter, using the
 * permission and request id stored in its fields; all three must be set before a click.
 */
package com.welroto.util;

import android.content.DialogInterface;

class PermissionGetterClosure implements DialogInterface.OnClickListener {
    String permission;
    int requestId;
    PermissionGetter getter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionGetter.access$3600(getter, permission, requestId);
    }
}
