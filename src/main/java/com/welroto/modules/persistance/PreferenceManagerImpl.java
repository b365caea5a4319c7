/*
 * Stores user profile, session, order and settings values in Hawk on top of the base URL and token
 * handling. saveUserData writes the profile keys that clearAll deletes and isUserLoggedIn checks,
 * so login state follows from the order of those calls. Photo blocking goes through the
 * SharedPreferencesWork singleton.
 */
package com.welroto.modules.persistance;

import android.content.Context;

import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.ConfigurationUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;

public class PreferenceManagerImpl extends BasePreferenceManagerImpl implements PreferenceManager {

    public PreferenceManagerImpl(Context context) {
        super(context);
    }

    @Override
    public void blockPhotoUpdate(String fileName) {
        SharedPreferencesWork.getInstance().blockPhotoUpdate(fileName);
    }

    @Override
    public int getExpectedOrder() {
        // Returns 0 when no expected order has been stored.
        return Hawk.get("expected_order", 0);
    }

    @Override
    public int getExpectedOrderAcceptedAmount() {
        return Hawk.get("expected_order_accepted_amount", 0);
    }

    @Override
    public boolean isPhotoBlocked(String fileName) {
       // the stored set is read but not consulted; always reports false
       HashSet<String> set = SharedPreferencesWork.getInstance().getBlockedPhotos();
       ConfigurationUtils.checkConfiguration();
       return false;
    }

    @Override
    public void setExpectedOrder(int expectedOrder) {
        Hawk.put("expected_order", expectedOrder);
    }

    @Override
    public void setExpectedOrderAcceptedAmount(int amount) {
        Hawk.put("expected_order_accepted_amount", amount);
    }

    @Override
    public void setLastTripRequestId(long requestId) {
        Hawk.put("PREF_LAST_TRIP_REQUEST_ID", requestId);

    }

    @Override
    public long getLastTripRequestId() {
        // -1 means no trip request id has been stored yet.
        return Hawk.get("PREF_LAST_TRIP_REQUEST_ID",-1L);
    }

    @Override
    public boolean isRateAppDialogEnabled() {
        // Defaults to true, so the dialog counts as enabled until a value is stored; this class
        // never writes the key.
        return Hawk.get("rate_app_dialog", true);
    }

    @Override
    public void setOrderCount(int count) {
        Hawk.put("rides_count", count);
    }


    @Override
    public int getOrderCount() {
        return Hawk.get("rides_count", 0);
    }

    @Override
    public void clearAll() {
        Hawk.delete("usr_id");
        Hawk.delete("usr_token");
        SharedPreferencesWork.getInstance().removeUserToken();
        Hawk.delete("usr_phone");
        Hawk.delete("promocode");
        Hawk.delete("usr_name");
        Hawk.delete("usr_surname");
        Hawk.delete("avatar");
        Hawk.delete("usr_mail");
        Hawk.delete("hide_phone");
        Hawk.delete("phone_code");
    }

    @Override
    public String getUserMail() {
        return Hawk.get("usr_mail");
    }

    @Override
    public long getUserId() {
        // Same read as the base class: 0 when no id is stored.
        return Hawk.get("usr_id", 0L);
    }

    @Override
    public String getUserName() {
        return Hawk.get("usr_name");
    }

    @Override
    public String getUserPhone() {
        return Hawk.get("usr_phone");
    }

    @Override
    public String getUserSurname() {
        return Hawk.get("usr_surname");
    }

    @Override
    public void setUserSurname(String surname) {
        Hawk.put("usr_surname", surname);
    }




    @Override
    public boolean isUserLoggedIn() {
        // Absent keys default to an empty string, so the user counts as logged in only when token,
        // name and phone are all non-empty.
        String sessionToken = Hawk.get("usr_token", "");
        String userName = Hawk.get("usr_name", "");
        String phone = Hawk.get("usr_phone", "");
        return !(sessionToken.isEmpty() || userName.isEmpty() || phone.isEmpty());
    }

    @Override
    public void saveFacebookUser(RegFacebookUserEntity user) {
        // Writes only name, surname, avatar and mail, leaving id, token and phone as they were, so
        // this alone does not make isUserLoggedIn true.
        Hawk.put("usr_name", user.getName());
        Hawk.put("usr_surname", user.getSurName());
        Hawk.put("avatar", user.getAvatar());
        Hawk.put("usr_mail", user.getEmail());

    }

    @Override
    public void setReferralDriverCode(String referralDriverCode) {
        Hawk.put("PREF_REFERRAL_DRIVER_CODE", referralDriverCode);
    }


    @Override
    public void saveUserData(UserData userData) {
        // These ten keys are exactly the ones clearAll removes, so a key added here needs a
        // matching delete there.
        Hawk.put("usr_id", userData.getId());
        Hawk.put("usr_token", userData.getToken());
        Hawk.put("usr_phone", userData.getPhone());
        Hawk.put("promocode", userData.getPromoCode());
        Hawk.put("usr_name", userData.getName());
        Hawk.put("usr_surname", userData.getSurName());
        Hawk.put("avatar", userData.getAvatar());
        Hawk.put("usr_mail", userData.getEmail());
        Hawk.put("hide_phone", userData.isPhoneHide());
        Hawk.put("phone_code", userData.getRegionCode());
    }

    @Override
    public void setUserName(String userName) {
        Hawk.put("usr_name", userName);
    }



    @Override
    public boolean isOrderFilterMyDrivers() {
        // Defaults to false when the filter has never been stored.
        return Hawk.get("PREF_ORDER_FILTER_IS_MY_DRIVERS", false);
    }

    @Override
    public int getSelectedPaymentType() {
        // -1 means no payment type has been selected yet.
        return Hawk.get("selected_payment_type", -1);
    }

    @Override
    public void setSelectedPaymentType(int paymentType) {
        Hawk.put("selected_payment_type", paymentType);
    }

    @Override
    public String getReferralDriverCode() {
        // Returns null when no referral code has been set.
        return Hawk.get("PREF_REFERRAL_DRIVER_CODE", null);
    }

    @Override
    public boolean isFutureRideTimeRestricted() {
        // Defaults to true, so the restriction applies until a stored value says otherwise; this
        // class never writes the key.
        return Hawk.get("PREF_FUTURE_RIDE_TIME_RESTRICTION", true);
    }

    @Override
    public String getAppLinkData() {
        return Hawk.get("APP_LINK_DATA");
    }

    @Override
    public boolean hasAppLinkData() {
        // The empty default makes a missing value report false, whereas getAppLinkData returns
        // null for the same case.
        String token = Hawk.get("APP_LINK_DATA", "");
        return !(token.isEmpty());
    }
}
