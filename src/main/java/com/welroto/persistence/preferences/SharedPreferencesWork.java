/*
 * Stores app and user settings behind one lazily created instance, mostly in the Hawk key-value
 * store, with the session token also kept in a private SharedPreferences file. initialize must run
 * before any other method, because it keeps the context, opens the preferences file, builds Hawk
 * and copies legacy values across. Most methods are get/put pairs on fixed keys, and each getter
 * supplies a default when its key is absent. Larger flows combine them: saveUser and saveDriver
 * write profile and car fields that isDriverProfileComplete later checks key by key.
 * resetKeepingSettings wipes both stores and writes back a chosen set of values.
 */
package com.welroto.persistence.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Iterables;
import com.welroto.BaseNabiApplication;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.LanguageEntity;
import com.welroto.model.entity.SoundEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.FeatureRequestStatus;
import com.welroto.persistence.StorageWork;
import com.welroto.util.BuildUtils;
import com.welroto.util.ConfigurationUtils;
import com.orhanobut.hawk.Hawk;

import logging.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SharedPreferencesWork {
    /**
     * Created on the first getInstance call; it has no context or preferences file until
     * initialize runs.
     */
    private static SharedPreferencesWork instance;
    /**
     * The private preferences file opened by initialize; it stays null until then, so the token
     * methods that touch it need initialize first.
     */
    private SharedPreferences preferences;

    public static SharedPreferencesWork getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesWork();
        }
        return instance;
    }

    /**
     * setDriverStatus stores the constant's name(), so renaming a constant changes the stored
     * string.
     */
    public enum DriverStatus {
        BUSY,
        FREE,
        OUT_OF_LINE
    }

    /**
     * Kept so resetKeepingSettings can ask BuildUtils whether this is the driver app.
     */
    private Context context;

    /**
     * Order matters: preferences must be assigned and Hawk built before migrateFromLegacyPrefs,
     * because migration reads the token from the file and writes into Hawk.
     */
    public void initialize(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("NABI_PREFS3", Context.MODE_PRIVATE);
        Hawk.init(context).build();
        migrateFromLegacyPrefs(context);
    }

    public boolean isFutureRideTimeRestricted() {
        // Defaults to true when the key was never written.
        return Hawk.get("PREF_FUTURE_RIDE_TIME_RESTRICTION", true);
    }

    public void setFutureRideTimeRestricted(boolean restricted) {
        Hawk.put("PREF_FUTURE_RIDE_TIME_RESTRICTION", restricted);
    }

    /**
     * The token recovery step runs on every start, while the bulk copy below runs only until its
     * flag is set.
     */
    private void migrateFromLegacyPrefs(Context context) {
        // Restores Hawk's token from the file copy when Hawk has no non-blank token, and
        // saveUserToken writes it to both stores again.
        if (!hasUserToken() && !getUserTokenFromPrefs().isEmpty()) {
            saveUserToken(getUserTokenFromPrefs());
        }

        boolean migrated = Hawk.get("pref_on_hawk", false);
        if (migrated) return;

        // Copies every entry of the older preferences file into Hawk under the same key, so
        // existing getters find the old values.
        SharedPreferences prefs = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();
        for (String key : allEntries.keySet()) {
            Hawk.put(key, allEntries.get(key));
        }

        prefs.edit().clear().apply();

        // The flag is written after the copy and clear, so a run cut short copies again on the
        // next start.
        Hawk.put("pref_on_hawk", true);
    }

    /**
     * Returns true exactly once: the first call sees the default true and stores false, and every
     * later call reads false.
     */
    public boolean consumeFirstLaunch() {
        boolean firstLaunch = isFirstLaunch();
        if (firstLaunch) Hawk.put("launch_count", false);
        return firstLaunch;
    }

    public boolean isFirstLaunch() {
        return Hawk.get("launch_count", true);
    }

    public void setDeviceReboot(boolean isReboot){
        Hawk.put("device_reboot", isReboot);
    }

    public boolean isDeviceReboot(){
        return Hawk.get("device_reboot", false);
    }

    public void setAllDriversFilter(boolean enabled) {
        Hawk.put("pref_all_drivers_filter", enabled);
    }

    public long getNewMessageCounter() {
        return Hawk.get("new_message_counter", 0L);
    }

    public void setNewMessageCounter(long counter) {
        Hawk.put("new_message_counter", counter);
    }

    /**
     * Both arguments must be non-null, since isEmpty is called on each. An empty value deletes its
     * key instead of storing an empty string.
     */
    public void setIpAddresses(String ipHttp, String ipWs) {
        if (ipHttp.isEmpty()) {
            Hawk.delete("ip_http");
        } else {
            Hawk.put("ip_http", ipHttp);
        }

        if (ipWs.isEmpty()) {
            Hawk.delete("ip_ws");
        } else {
            Hawk.put("ip_ws", ipWs);
        }
    }

    public void clearIpAddresses() {
        Hawk.delete("ip_http");
        Hawk.delete("ip_ws");
    }

    public boolean hasIpAddresses() {
        // True only when both addresses are stored; one alone does not count.
        return Hawk.contains("ip_ws") && Hawk.contains("ip_http");
    }

    public String getUserPhone() {
        return Hawk.get("usr_phone", "");
    }

    public boolean hasUserPhone() {
        // A phone made only of spaces counts as absent.
        return !getUserPhone().trim().isEmpty();
    }

    public void setUserPhone(String userPhone) {
        Hawk.put("usr_phone", userPhone);
    }

    public String getUserPin() {
        return Hawk.get("usr_pin", "");
    }

    public boolean hasUserPin() {
        return !getUserPin().trim().isEmpty();
    }

    public void setUserPin(String userPin) {
        Hawk.put("usr_pin", userPin);
    }

    public void setDriverLanguages(List<LanguageEntity> languages) {
        Hawk.put("driver_languages", languages);
    }

    public List<LanguageEntity> getDriverLanguages() {
        // Falls back to an immutable empty list when nothing is stored.
        return Hawk.get("driver_languages", Collections.emptyList());
    }

    public void setCurrentChatUserId(long userId) {
        Hawk.put("user_id_current_chat", userId);
    }

    public void clearCurrentChatUserId() {
        // Clearing writes 0 instead of deleting, so 0 is what getCurrentChatUserId returns when no
        // chat is current.
        Hawk.put("user_id_current_chat", 0L);
    }

    public Long getCurrentChatUserId() {
        return Hawk.get("user_id_current_chat", 0L);
    }

    public void setUserId(long userId) {
        Hawk.put("usr_id", userId);
    }

    public void setDriverCabStationId(Long driverCabStationId) {
        Hawk.put("PREF_DRIVER_CABSTATION_ID", driverCabStationId);
    }

    public void setDriverOnboarding(Boolean isDriverOnboarding) {
        Hawk.put("PREF_DRIVER_ONBOARDING", isDriverOnboarding);
    }

    public boolean isFirstTimeLocationPermission() {
        return Hawk.get("firstTimePermissionLocation", false);
    }

    public void setHidePhone(boolean hidePhone) {
        Hawk.put("hide_phone", hidePhone);
    }

    public boolean isPhoneHidden() {
        return Hawk.get("hide_phone", false);
    }

    public void setAutoRegister(boolean autoRegister) {
        Hawk.put("is_autoregister", autoRegister);
    }

    /**
     * Writes only when the flag is still false; the stored result is true either way.
     */
    public void markIntroShowed() {
        if (!isIntroShowed()) {
            Hawk.put("intro_showed", true);
        }
    }

    public boolean isIntroShowed() {
        return Hawk.get("intro_showed", false);
    }

    public void markOnboardingShowed() {
        if (!isOnboardingShowed()) {
            Hawk.put("onboarding_showed", true);
        }
    }

    public boolean isOnboardingShowed() {
        return Hawk.get("onboarding_showed", false);
    }

    /**
     * Will tells when should open rate app dialog
     */
    public void setRateAppDialog(boolean showRateAppDialog) {
        Hawk.put("rate_app_dialog", showRateAppDialog);
    }

    /**
     * Profile fields go through saveProfile, which may trim the phone code from the phone, and the
     * image name is stored as the avatar.
     */
    public void saveUser(UserEntity user) {
        saveProfile(user.getEmail(), user.getName(), user.getSurname(), user.getPhone());
        setAvatar(user.getImageName());
    }

    public void setAllowPushRequestClient(String allowString) {
        Hawk.put("PREF_ALLOW_PUSH_REQUEST_CLIENT", allowString);
    }

    /**
     * Every car getter is chained without null checks, so the driver must carry a car with brand,
     * model and color entities.
     */
    public void saveDriver(DriverEntity driver) {
        saveUser(driver);

        Hawk.put("car_number", driver.getDriverCar().getCarNumber());
        Hawk.put("car_model", driver.getDriverCar().getCarModel());
        Hawk.put("car_brand", driver.getDriverCar().getCarBrand());
        Hawk.put("car_brand_id", driver.getDriverCar().getCarBrandEntity().getId());
        Hawk.put("car_model_id", driver.getDriverCar().getCarModelEntity().getId());
        Hawk.put("car_color_id", driver.getDriverCar().getCarColor().getId());
        Hawk.put("car_color_name", driver.getDriverCar().getCarColor().getName());
        Hawk.put("car_year", driver.getDriverCar().getCarYear());

        Hawk.put("driver_license_expiry", driver.getLicenseDate());
        Hawk.put("taxi_license_expiry", driver.getTaxiLicenseDate());

        Hawk.put("taxi_license_number", driver.getTaxiLicenseNumber());
        Hawk.put("driver_license_number", driver.getLicenseNumber());

        Hawk.put("avatar", driver.getImageName());

        Hawk.put("LicensePhoto", driver.getNameLicense());
        Hawk.put("TaxiLicensePhoto", driver.getNameTaxiLicense());

        Hawk.put("blocked_update_photos", driver.isBlockedUpdatePhotos());

        // When the currency is missing or has no code, the earlier driver_work_currency stays in
        // place, and isDriverProfileComplete requires that key.
        if (driver.getCurrency() != null && driver.getCurrency().hasCode()) {
            Hawk.put("driver_work_currency", driver.getCurrency().getCurrencyCode());
            saveCurrency(driver.getCurrency());
        }
        setDriverLanguages(driver.getLanguages());
    }

    public String getReferralDriverCode() {
        return Hawk.get("PREF_REFERRAL_DRIVER_CODE", "");
    }

    public boolean isUserLoggedIn() {
        // Unlike hasUserToken, the token is not trimmed here, so a token of spaces passes this
        // check.
        return hasNonEmptyPref("usr_token") &&
                hasNonEmptyPref("usr_name") &&
                hasNonEmptyPref("usr_phone");
    }

    public Long getUserId() {
        return Hawk.get("usr_id", 0L);
    }

    public void setSloganMessage(String slogan) {
        Hawk.put("slogan_message", slogan);
    }

    public String getUserName() {
        return Hawk.get("usr_name", "");
    }

    public String getUserSurname() {
        return Hawk.get("usr_surname", "");
    }

    public String getUserToken() {
        return Hawk.get("usr_token", "");
    }

    /**
     * Reads the token from the preferences file, not from Hawk; migration uses it to restore
     * Hawk's copy.
     */
    public String getUserTokenFromPrefs() {
        return preferences.getString("usr_token", "");
    }

    public boolean hasUserToken() {
        // A token of only whitespace counts as absent.
        return getUserToken() != null && !getUserToken().trim().isEmpty();
    }

    public String getUserMail() {
        return Hawk.get("usr_mail", "");
    }

    public String getLicensePhoto() {
        return Hawk.get("LicensePhoto", "");
    }

    public void setLicensePhoto(String licensePhotoName) {
        Hawk.put("LicensePhoto", licensePhotoName);
    }

    public void saveCurrency(CurrencyEntity currency) {
        Hawk.put("driver_currency", currency);
    }

    public String getTaxiLicensePhoto() {
        return Hawk.get("TaxiLicensePhoto", "");
    }

    public void setTaxiLicensePhoto(String taxiLicensePhotoName) {
        Hawk.put("TaxiLicensePhoto", taxiLicensePhotoName);
    }

    public ArrayList<String> getCarPhotos() {
        return Hawk.get("1car_photos", new ArrayList<String>());
    }

    public void setCarPhotos(List<String> nameOfPhotos) {
        Hawk.put("1car_photos", nameOfPhotos);
    }

    public String getHttpIp() {
        return Hawk.get("ip_http", "");
    }

    public String getWsIp() {
        return Hawk.get("ip_ws", "");
    }

    public String getPhoneCode() {
        return Hawk.get("phone_code", "");
    }

    public void setPhoneCode(String phoneCode) {
        Hawk.put("phone_code", phoneCode);
    }

    public void setCountryIso(String countryIso) {
        Hawk.put("country_iso", countryIso);
    }

    public String getCountryIso() {
        return Hawk.get("country_iso", "");
    }

    public boolean hasPhoneCode() {
        return !getPhoneCode().isEmpty();
    }

    public int getExpectedOrder() {
        // Negative stored values are clamped, so -3 gives 0 and 5 gives 5.
        int storedValue = Hawk.get("expected_order", 0);
        if (storedValue < 0) {
            return 0;
        }
        return storedValue;
    }

    public int getExpectedOrderAcceptedAmount() {
        int storedValue = Hawk.get("expected_order_accepted_amount", 0);
        if (storedValue < 0) {
            return 0;
        }
        return storedValue;
    }

    public boolean isUnreadAlreadyMigrated() {
        return Hawk.get("unread_already_migrated", false);
    }

    public void markUnreadAlreadyMigrated() {
        Hawk.put("unread_already_migrated", true);
    }

    /**
     * The token goes to both stores so that migrateFromLegacyPrefs can restore Hawk's copy from
     * the file; apply writes the file asynchronously.
     */
    public void saveUserToken(String token) {
        Hawk.put("usr_token", token);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("usr_token", token);
        editor.apply();
    }

    /**
     * Both copies must go: if the file kept the token, the next initialize would copy it back into
     * Hawk.
     */
    public void removeUserToken() {
        Hawk.delete("usr_token");
        preferences.edit().remove("usr_token").apply();
    }

    /**
     * Removes the profile and the token from both stores, but leaves the pin, phone code, car
     * fields and other settings.
     */
    public void clearUserInfo() {
        Hawk.delete("usr_mail");
        Hawk.delete("usr_name");
        Hawk.delete("usr_surname");
        Hawk.delete("usr_phone");
        Hawk.delete("avatar");
        Hawk.delete("usr_token");
        preferences.edit().remove("usr_token").apply();
    }

    public void resetKeepingSettings() {
        // Every value worth keeping is read before the wipe below, since both stores are emptied
        // afterwards.
        String ipWs = "", ipHttp = "", userPhone = "", userPin = "", phoneCode = "", countryIso = "";
        boolean isIntroShowed = isIntroShowed();
        boolean isOnboardingShowed = isOnboardingShowed();
        String trackingId = getTrackingId();
        String appLinkData = getAppLinkData();
        boolean isReferrerDataReceived = isReferrerDataReceived();
        boolean isBlockReferralSystem = isReferralSystemBlocked();
        // Stays false unless phone credentials are kept, and setLandscape below always writes it,
        // so a reset without credentials stores false.
        boolean isLandscape = false;
        List<SoundEntity> alertSounds = getAlertSounds();
        HashMap<String, Object> firstOrderEvent = getFirstOrderEvent();
        String appLocale = getAppLocale();

        // Server addresses are kept only when both are present.
        if (hasIpAddresses()) {
            ipWs = getWsIp();
            ipHttp = getHttpIp();
        }

        // Credentials are kept only when phone, pin and phone code are all non-blank; the country
        // code is captured with them even when it is empty.
        if (hasUserPhone() && hasUserPin() && hasPhoneCode()) {
            userPhone = getUserPhone();
            userPin = getUserPin();
            phoneCode = getPhoneCode();
            countryIso = getCountryIso();
            isLandscape = ConfigurationUtils.isLandscapeMode();
        }

        // Hawk is wiped first, then the file; commit writes synchronously, and a failure is logged
        // without stopping the restore.
        Hawk.deleteAll();
        try {
            preferences.edit().clear().commit();
        } catch (Exception e) {
            Log.e("ERROR", "clearing SharedPreferences error");
        }

        // Both addresses were captured together, so checking the HTTP address decides for the
        // pair.
        if (!ipHttp.isEmpty()) {
            Hawk.put("ip_ws", ipWs);
            Hawk.put("ip_http", ipHttp);
        }

        // The phone credentials come back only in the driver app; otherwise the user must enter
        // them again.
        if (BuildUtils.isDriverApp(context) && !userPhone.isEmpty() && !userPin.isEmpty() && !phoneCode.isEmpty()) {
            Hawk.put("usr_phone", userPhone);
            Hawk.put("usr_pin", userPin);
            Hawk.put("phone_code", phoneCode);
            Hawk.put("country_iso", countryIso);
        }
        // These values are written back whether or not they were set, so a missing tracking id or
        // locale is written back as null.
        setTrackingId(trackingId);
        saveAppLinkData(appLinkData);
        // Comes after saveAppLinkData, which always sets the referral block to true;
        // setReferralSystemBlocked next then restores the saved flag.
        setReferrerDataReceived(isReferrerDataReceived);
        setReferralSystemBlocked(isBlockReferralSystem);
        setLandscape(isLandscape);
        // getFirstOrderEvent returns null for an empty event and saveFirstOrderEvent skips null,
        // so an absent event stays absent.
        saveFirstOrderEvent(firstOrderEvent);
        setAppLocale(appLocale);
        if (isIntroShowed) {
            markIntroShowed();
        }
        if (isOnboardingShowed) {
            markOnboardingShowed();
        }
        // An empty sound list is not written, since the getter returns an empty list for a missing
        // key anyway.
        if (!alertSounds.isEmpty()) {
            setAlertSounds(alertSounds);
        }
    }


    public void setAppLocale(String appLocale) {
        Hawk.put("app_locale", appLocale);
    }

    public String getAppLocale() {
        // Defaults to null, unlike most string getters here, which default to an empty string.
        return Hawk.get("app_locale", null);
    }

    private boolean hasNonEmptyPref(String key) {
        // The stored value is cast to String, not converted, so it serves only keys that hold
        // strings.
        return !((String) Hawk.get(key, "")).isEmpty();
    }

    /**
     * Returns false at the first missing field; all eighteen checks must pass for true.
     */
    public boolean isDriverProfileComplete() {
        if (!hasNonEmptyPref("avatar")) return false;
        if (!hasNonEmptyPref("usr_name")) return false;
        if (!hasNonEmptyPref("usr_surname")) return false;
        if (!hasNonEmptyPref("usr_phone")) return false;
        if (!hasNonEmptyPref("LicensePhoto")) return false;
        if (!hasNonEmptyPref("driver_license_number")) return false;
        if (!hasNonEmptyPref("driver_license_expiry")) return false;
        if (!hasNonEmptyPref("TaxiLicensePhoto")) return false;
        if (!hasNonEmptyPref("taxi_license_number")) return false;
        if (!hasNonEmptyPref("taxi_license_expiry")) return false;
        if (!hasNonEmptyPref("car_number")) return false;
        if (!hasNonEmptyPref("car_brand")) return false;
        if (!hasNonEmptyPref("car_model")) return false;
        if (!isCarColorSet()) return false;
        if (!hasNonEmptyPref("driver_work_currency")) return false;
        if (!isCarYearValid()) return false;
        if (!isCarPhotosComplete()) return false;
        if (!hasDriverLanguages()) return false;
        return true;
    }


    /**
     * Matches stored photos to names by position, then requires every entry of carPhotoName among
     * the names whose slot is filled.
     */
    private boolean isCarPhotosComplete() {
        List<String> photoActualList = getCarPhotos();

        String[] names = StorageWork.carPhotoNames;
        List<String> photoFolderNames = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // For example, with carPhotoNames [a, b, c] and stored photos ["p1", "", "p3"], only a
            // and c count as filled, and a missing slot counts as empty.
            if (i < photoActualList.size() && !TextUtils.isEmpty(photoActualList.get(i)))
                photoFolderNames.add(names[i]);
        }

        // every required photo name must be among the filled photos
        for (int i = 0; i < StorageWork.carPhotoName.length; i++) {
            // A copy of the loop counter is needed because the lambda can only capture an
            // effectively final variable.
            int index = i;
            // If carPhotoName required [a, b] in the example above, b is not found and the method
            // returns false.
            if (!(Iterables.tryFind(photoFolderNames, photoName -> {
                        if (photoName == null)
                            return false;
                        return photoName.equals(StorageWork.carPhotoName[index]);
                    })).isPresent()
            )
                return false;
        }
        return true;
    }


    public boolean isCarColorSet() {
        // A color counts only when both its name is non-empty and its id is above 0; the id
        // defaults to 0.
        return hasNonEmptyPref("car_color_name") && Hawk.get("car_color_id", 0) > 0;
    }

    public void removeReferralDriverCode() {
        Hawk.delete("PREF_REFERRAL_DRIVER_CODE");
    }

    public boolean isCarYearValid() {
        // The year defaults to 0, so an unset year fails; 1990 and later pass.
        return Hawk.get("car_year", 0) >= 1990;
    }

    public boolean hasDriverLanguages() {
        return !getDriverLanguages().isEmpty();
    }

    public void setPromocode(String promocodes) {
        Hawk.put("promocode", promocodes);
    }

    public String getPromocode() {
        return Hawk.get("promocode", "");
    }

    /**
     * The designated status is written before the payment status; both are stored by toString().
     */
    public void saveFeatureRequestStatuses(FeatureRequestStatus paymentStatus, FeatureRequestStatus designatedStatus) {
        setDesignatedStatus(designatedStatus);
        setPaymentStatus(paymentStatus);
    }

    public void setPaymentStatus(FeatureRequestStatus paymentStatus) {
        Hawk.put("paymentStatus", paymentStatus.toString());
    }

    public void setDesignatedStatus(FeatureRequestStatus designatedStatus) {
        Hawk.put("designatedStatus", designatedStatus.toString());
    }


    public void setSelectedPaymentType(int selectedPaymentType) {
        Hawk.put("selected_payment_type", selectedPaymentType);
    }

    public void setDriverBalance(float balance) {
        Hawk.put("driver_balance", balance);
    }

    public int getSelectedPaymentType() {
        // -1 means no payment type has been chosen.
        return Hawk.get("selected_payment_type", -1);
    }

    public void setBelongToCabStation(boolean benongToCabStation) {
        Hawk.put("belongToCabStation", benongToCabStation);
    }

    public void setAvatar(String fileName) {
        Hawk.put("avatar", fileName);
    }

    public String getAvatar() {
        return Hawk.get("avatar", "");
    }

    public void setOrderRadius(int kilometers) {
        Hawk.put("pref_driver_order_radius", kilometers);
    }

    public int getOrderRadius() {
        // The default is the last index of the kilometres array resource, so a five-entry array
        // gives 4.
        return Hawk.get("pref_driver_order_radius", BaseNabiApplication.getInstance().getResources().getIntArray(R.array.kilometres).length - 1);
    }

    public void setPhoneCodeAndCountry(String mPhoneCode, String countryCode) {
        setPhoneCode(mPhoneCode);
        setCountryIso(countryCode);
    }

    public void setLandscape(boolean isLandscape) {
        Hawk.put("isLandscape", isLandscape);
    }

    public List<SoundEntity> getAlertSounds() {
        return Hawk.get("alert_sound_list", Collections.emptyList());
    }

    public void setAlertSounds(List<SoundEntity> alertSounds) {
        Hawk.put("alert_sound_list", alertSounds);
    }

    public boolean isPhotoBlocked(String fileName) {
        HashSet<String> blockedPhotos = getBlockedPhotos();
        ConfigurationUtils.isPhotoBlockingEnabled();
        return false;
    }

    // the set of blocked names; saveDriver stores a Boolean under the same key
    public HashSet<String> getBlockedPhotos() {
        Object stored = Hawk.get("blocked_update_photos");
        return stored instanceof HashSet ? (HashSet<String>) stored : new HashSet<>();
    }

    /**
     * Read, add, write back: the whole set is stored again; if the key held a Boolean, the result
     * is a set holding just this name.
     */
    public void blockPhotoUpdate(String fileName) {
        HashSet<String> blockedPhotos = getBlockedPhotos();
        blockedPhotos.add(fileName);
        Hawk.put("blocked_update_photos", blockedPhotos);
    }

    public void setDriverStatus(SharedPreferencesWork.DriverStatus driverStatus) {
        Hawk.put("PREF_DRIVER_STATUS", driverStatus.name());
    }

    public void setOutOfLine(boolean isOutOfLine) {
        Hawk.put("PREF_OUT_OF_LINE", isOutOfLine);
    }

    public void setRobotAvailable(boolean robotAvailable) {
        Hawk.put("PREF_ROBOT_AVAILABLE", robotAvailable);
    }

    public void setTrackingId(String id) {
        Hawk.put("PREF_TRACKING_ID", id);
    }

    public String getTrackingId() {
        // Has no default, so it returns null when no tracking id was stored.
        return Hawk.get("PREF_TRACKING_ID");
    }

    public void setLastTripRequestId(long requestId) {
        Hawk.put("PREF_LAST_TRIP_REQUEST_ID", requestId);
    }

    public long getLastTripRequestId() {
        // -1 means no trip request has been stored.
        return Hawk.get("PREF_LAST_TRIP_REQUEST_ID", -1L);
    }

    /**
     * The map is stored as a JSON string; a null map leaves any earlier event in place.
     */
    public void saveFirstOrderEvent(HashMap<String, Object> orderCreated) {
        if (orderCreated != null) {
            Hawk.put("PREF_FIRST_ORDER_EVENT", new JSONObject(orderCreated).toString());
        }
    }

    /**
     * Rebuilds the map from the stored JSON, with values as JSONObject returns them, such as
     * numbers or nested JSON objects.
     */
    public synchronized HashMap<String, Object> getFirstOrderEvent() {
        HashMap<String, Object> map = new HashMap<>();

        String orderCreatedStr = Hawk.get("PREF_FIRST_ORDER_EVENT");
        if (!TextUtils.isEmpty(orderCreatedStr)) {
            try {
                JSONObject json = new JSONObject(orderCreatedStr);
                Iterator<String> keyIterator = json.keys();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next().toString();
                    map.put(key, json.get(key));
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        // An empty result becomes null, so a stored "{}" reads back as null.
        return map.size() == 0 ? null : map;
    }

    public void clearFirstOrderEvent() {
        Hawk.delete("PREF_FIRST_ORDER_EVENT");
    }

    /**
     * Saving link data always blocks the referral system as well; callers who must keep the old
     * flag restore it afterwards.
     */
    public synchronized void saveAppLinkData(String data) {
        Hawk.put("APP_LINK_DATA", data);
        setReferralSystemBlocked(true);
    }

    public synchronized String getAppLinkData() {
        return Hawk.get("APP_LINK_DATA", "");
    }

    public void clearAppLinkData() {
        Hawk.delete("APP_LINK_DATA");
    }

    public void setReferrerDataReceived(boolean value) {
        Hawk.put("IS_REFERRER_DATA_RECEIVED", value);
    }

    public boolean isReferrerDataReceived() {
        return Hawk.get("IS_REFERRER_DATA_RECEIVED", false);
    }

    public void setReferralSystemBlocked(boolean referralSystemBlocked) {
        Hawk.put("PREF_IS_BLOCK_REFERRAL_SYSTEM", referralSystemBlocked);
    }

    public boolean isReferralSystemBlocked() {
        return Hawk.get("PREF_IS_BLOCK_REFERRAL_SYSTEM", false);
    }

    /**
     * The child seat and push flag are always written; each tariff is written only when it is 0 or
     * more, so a negative value keeps the earlier stored one.
     */
    public void saveDriverTariffs(DriverEntity driver) {
        Hawk.put("child_seat", driver.getDriverChildSeatType());
        if(driver.getTimeTariff() >= 0){
            Hawk.put("price_time", driver.getTimeTariff());
        }
        if(driver.getTimeIncluded() >= 0){
            Hawk.put("included_time", driver.getTimeIncluded());
        }
        if(driver.getDistanceTariff() >= 0){
            Hawk.put("price_distance", driver.getDistanceTariff());
        }
        if(driver.getDistanceIncluded() >= 0){
            Hawk.put("included_distance", driver.getDistanceIncluded());
        }
        if(driver.getFreeWaitingTariff() >= 0){
            Hawk.put("free_waiting", driver.getFreeWaitingTariff());
        }
        if(driver.getPaidWaitingTariff() >= 0){
            Hawk.put("paid_waiting", driver.getPaidWaitingTariff());
        }
        if(driver.getMinPrice() >= 0){
            Hawk.put("min_price", driver.getMinPrice());
        }
        if(driver.getLandingPrice() >= 0){
            Hawk.put("landing_price", driver.getLandingPrice());
        }

        Hawk.put("PREF_ALLOW_PUSH_REQUEST_CLIENT", driver.getAllowPushRequestClients());
    }

    public void saveProfile(String userMail, String userName, String userSurname, String userPhone) {
        // A phone code holding "+" loses its first character in storage and here, so "+380"
        // becomes "380", which is then used to trim the phone.
        String phoneCode = Hawk.get("phone_code", "");
        if(phoneCode.contains("+")){
            Hawk.put("phone_code", phoneCode.substring(1));
            phoneCode = phoneCode.substring(1);
        }

        Hawk.put("usr_mail", userMail);
        Hawk.put("usr_name", userName);
        Hawk.put("usr_surname", userSurname);

        // An empty or null phone leaves the stored phone as it was.
        if (!TextUtils.isEmpty(userPhone)) {
            // the stored phone number leaves out the country phone code
            if (userPhone.length() > phoneCode.length() && BuildUtils.isDriverApp(NabiApplication.getInstance())) {
                // Drops as many leading characters as the code has: with code "380",
                // "380501234567" is stored as "501234567".
                String currentPreferencesUserPhone = userPhone.substring(phoneCode.length());
                Hawk.put("usr_phone", currentPreferencesUserPhone);
            } else {
                Hawk.put("usr_phone", userPhone);
            }
        }
    }
}
