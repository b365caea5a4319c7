package com.welroto.util;

import android.content.Context;
import android.os.Build;

/**
 * Build flags: which app (customer or driver) and which build (release/trunk, primary/secondary brand) runs.
 * The driver app shares this code under a package name containing "driver"; this build is the customer app
 * of the primary brand against the release servers.
 */
public class BuildUtils {

    private static final boolean TRUNK_BUILD = false;
    private static final boolean DEBUG_BUILD = false;

    public static boolean isDriverApp(Context context) {
        return context.getPackageName().contains("driver");
    }

    public static boolean isDriverBuild(Context context) {
        return isDriverApp(context);
    }

    public static boolean isClientApp(Context context) {
        return !isDriverApp(context);
    }

    public static boolean isCustomerApp(Context context) {
        return isClientApp(context);
    }

    public static boolean isClientBuild(Context context) {
        return isClientApp(context);
    }

    /** "driver" or "customer": the user type the server knows the app by. */
    public static String getAppType(Context context) {
        return isDriverApp(context) ? "driver" : "customer";
    }

    public static boolean isPrimaryBuild(Context context) {
        return !isSecondaryBuild(context);
    }

    public static boolean isSecondaryBuild(Context context) {
        return context.getPackageName().contains("secondary");
    }

    public static boolean isThemedBuild(Context context) {
        return isSecondaryBuild(context);
    }

    public static boolean isTrunkBuild() {
        return TRUNK_BUILD;
    }

    public static boolean isDebugBuild() {
        return DEBUG_BUILD;
    }

    /** Cached server lists (languages...) must be reloaded when the cache is older than the installed app. */
    public static boolean isUpdateRequired(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return installed > context.getSharedPreferences("build_utils", Context.MODE_PRIVATE).getLong("checked", 0);
        } catch (Exception e) {
            return false;
        } finally {
            context.getSharedPreferences("build_utils", Context.MODE_PRIVATE).edit()
                    .putLong("checked", System.currentTimeMillis()).apply();
        }
    }

    /** A user's account and data belong to one server: changing the server resets them. */
    public static boolean isResetOnServerChangeNeeded(Context context) {
        return isClientApp(context);
    }

    public static boolean hasMockProviderApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
