package com.welroto.modules.core.modules.persistance;

import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;

public interface PreferenceManager extends BasePreferenceManager {

	void setToken(final String token);

	void clearAll();

	void saveUserData(UserData userData);

	void saveFacebookUser(RegFacebookUserEntity registeredUserData);

	void setLocale(final String locale);

	void setUserId(final long userId);

	long getUserIdValue();

	String getFacebookId();

	String getFacebookToken();

	boolean isLoggedIn();

	boolean isFirstLaunch();

	String getDeviceId();

	void setDeviceId(String devId);

	long getTimestamp();

	String getLocale();

	int getOrderCount();

	void setOrderCount(int orderCount);

	int getCityId();

	void setCityId(int cityId);

	void setPushToken(String key);

	String getPushToken();

	boolean isVerified();

	boolean isNotificationsEnabled();

	boolean isSoundEnabled();

	void setVersionCode(int versionCode);

	int getVersionCode();

	String getUserAvatarUrl();

	boolean hasKey(String key);

	void setLanguageId(int languageId);

	int getLanguageId();
}
