/*
 * Backup agent that registers the NABI_PREFS3 shared-preferences file under the key prefs with
 * Android's backup service. notifyBackupDataChanged asks the BackupManager to schedule a new
 * backup after those preferences change.
 */
package com.welroto.persistence.preferences;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;

public class SharedPreferencesBackUpManager extends BackupAgentHelper {

    @Override
    public void onCreate() {
        super.onCreate();
        String keyName              = "prefs";
        SharedPreferencesBackupHelper helper   = new SharedPreferencesBackupHelper(this,
                "NABI_PREFS3");
        this.addHelper(keyName, helper);
    }

    public static void notifyBackupDataChanged(Context context) {
        BackupManager bm = new BackupManager(context);
        bm.dataChanged();
    }
}
