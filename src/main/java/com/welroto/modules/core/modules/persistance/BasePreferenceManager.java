package com.welroto.modules.core.modules.persistance;

public interface BasePreferenceManager {
	String getSessionToken();

	String getUserPhone();

	String getUserName();

	String getUserEmail();

}
