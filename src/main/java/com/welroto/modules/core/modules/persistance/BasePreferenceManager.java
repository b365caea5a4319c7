/*
 * Contract for reading the stored base HTTP URL, host, HTTPS scheme and user token.
 */
package com.welroto.modules.core.modules.persistance;

public interface BasePreferenceManager {
	String getBaseHttpUrl();

	String getUserToken();

	String getBaseHost();

	String getHttpsScheme();

}
