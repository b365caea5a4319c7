/*
 * Resolves the app's locale: the language code saved in Hawk when Hawk is built and holds one,
 * else the default captured when the class loaded. getLocale and its aliases feed the language
 * strings, and applyConfiguration, createLocalizedContext and wrapContext put a locale into
 * resources or contexts. updateLocale saves a language and makes that locale the JVM default.
 */
package com.welroto.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * The app's language: the locale the user chose (Hawk "app_locale", written by SharedPreferencesWork.setAppLocale),
 * else the device's; applied to activities' configurations.
 */
public class ConfigurationUtils {

    private static final String KEY_APP_LOCALE = "app_locale";
    /**
     * Captured once when the class loads; later Locale.setDefault calls from updateLocale or
     * checkConfiguration do not change it.
     */
    private static final Locale DEFAULT_LOCALE = Locale.getDefault();

    /** The locale the user chose, or null. */
    public static Locale getSavedLocale() {
        // Before Hawk is built the saved choice counts as absent, so the default locale is used.
        String iso = Hawk.isBuilt() ? Hawk.get(KEY_APP_LOCALE, null) : null;
        // Built from the language code alone, so the saved locale never carries a country.
        return TextUtils.isEmpty(iso) ? null : new Locale(iso);
    }

    public static Locale getSelectedLocale() {
        return getSavedLocale();
    }

    public static Locale getDefaultLocale() {
        return DEFAULT_LOCALE;
    }

    public static Locale getLocale() {
        Locale saved = getSavedLocale();
        return saved != null ? saved : getDefaultLocale();
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    /** Language of the geo answers (place names). */
    public static String getGeoApiConfiguration() {
        return getLanguage();
    }

    public static String getGeoConfiguration() {
        return getGeoApiConfiguration();
    }

    public static void updateLocale(Locale locale) {
        // Only the language is saved, so a pt-BR locale comes back as plain "pt", though the JVM
        // default gets the full locale; with Hawk unbuilt nothing is saved.
        if (Hawk.isBuilt()) Hawk.put(KEY_APP_LOCALE, locale.getLanguage());
        Locale.setDefault(locale);
    }

    public static Configuration createConfiguration(Locale locale) {
        // Starts from the system's configuration, not the app's resources.
        Configuration configuration = new Configuration(Resources.getSystem().getConfiguration());
        configuration.setLocale(locale);
        return configuration;
    }

    public static Context createLocalizedContext(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Returns a new context; the given one keeps its configuration.
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context, Locale locale) {
        // A null locale leaves the context as it is.
        return locale == null ? context : createLocalizedContext(context, locale);
    }

    @SuppressWarnings("deprecation")
    public static void applyConfiguration(Activity activity) {
        Locale locale = getLocale();
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The activity's Resources configuration is changed in place, and only when its locale
        // differs.
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /** Makes the saved locale the default one. */
    public static void checkConfiguration() {
        Locale saved = getSavedLocale();
        if (saved != null && !saved.equals(Locale.getDefault())) Locale.setDefault(saved);
    }

    /** The customer app runs in portrait. */
    public static boolean isLandscapeRequired() {
        return false;
    }

    public static boolean isLandscapeMode() {
        return isLandscapeRequired();
    }

    /** Uploaded photos are not blocked from updates in the customer app. */
    public static boolean isPhotoBlockingEnabled() {
        return false;
    }
}
