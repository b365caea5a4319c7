/*
 * Extends the base preference contract with user profile fields (name, surname, phone, mail, id),
 * login state, saved user and Facebook registration data, order counters, last trip request id,
 * referral driver code, app link data, selected payment type, future ride restriction, rating
 * dialog and my-drivers filter flags, per-file photo blocking and a clearAll reset.
 */
package com.welroto.modules.core.modules.persistance;

import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;

public interface PreferenceManager extends BasePreferenceManager {

	/**
	 * Takes the same file name key that isPhotoBlocked later checks.
	 */
	void blockPhotoUpdate(final String fileName);

	void clearAll();

	void saveUserData(UserData userData);

	void saveFacebookUser(RegFacebookUserEntity registeredUserData);

	void setReferralDriverCode(final String referralDriverCode);

	void setLastTripRequestId(final long requestId);

	long getLastTripRequestId();

	String getUserPhone();

	String getAppLinkData();

	boolean isRateAppDialogEnabled();

	boolean hasAppLinkData();

	String getUserName();

	void setUserName(String userName);

	long getUserId();

	String getUserMail();

	int getOrderCount();

	void setOrderCount(int orderCount);

	int getExpectedOrderAcceptedAmount();

	void setExpectedOrderAcceptedAmount(int amount);

	void setUserSurname(String surname);

	String getUserSurname();

	boolean isFutureRideTimeRestricted();

	boolean isUserLoggedIn();

	boolean isOrderFilterMyDrivers();

	void setExpectedOrder(int expectedOrder);

	int getExpectedOrder();

	String getReferralDriverCode();

	boolean isPhotoBlocked(String fileName);

	void setSelectedPaymentType(int paymentType);

	int getSelectedPaymentType();
}
