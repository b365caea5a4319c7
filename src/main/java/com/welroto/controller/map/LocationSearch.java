/*
 * Static helpers that read the device's location state through platform services, without the
 * fused provider. searchUserLocation checks the active network and tries to switch mobile data on
 * through a reflective call when no network is active or the active Wi-Fi is not connected. It
 * then returns the network provider's last known fix, or null. isLocationServicesEnabled reads the
 * system location setting, and getLocationFromProvider does the permission-gated lookup.
 */
package com.welroto.controller.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.welroto.util.PermissionGetter;
import com.welroto.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocationSearch {

	private static void turnOnNet(Context nowContext) {

		ConnectivityManager dataManager;
		dataManager = (ConnectivityManager) nowContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Method dataMtd;
		try {
			// setMobileDataEnabled is looked up by name through reflection; if the method is
			// absent or the call fails, the exception is printed and nothing else happens.
			dataMtd = ConnectivityManager.class.getDeclaredMethod(
					"setMobileDataEnabled", boolean.class);
			dataMtd.setAccessible(true);
			dataMtd.invoke(dataManager, true);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private static void turnOnWiFi(Context nowContext) {
		WifiManager wifiManager = (WifiManager) nowContext
				.getSystemService(Context.WIFI_SERVICE);

		wifiManager.setWifiEnabled(true);
		Log.v("wifi state", String.valueOf(wifiManager.getWifiState()));
		// States 0 and 1 are WifiManager.WIFI_STATE_DISABLING and WIFI_STATE_DISABLED; in either
		// case mobile data is tried instead.
		if (wifiManager.getWifiState() == 1
				|| wifiManager.getWifiState() == 0) {
			turnOnNet(nowContext);
		}
	}

	public static Location searchUserLocation(Context nowContext) {
		ConnectivityManager connectManager;
		connectManager = (ConnectivityManager) nowContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connectManager.getActiveNetworkInfo();
		if (connectManager.getActiveNetworkInfo() != null) {
			// Only an active Wi-Fi network that is not connected triggers turnOnNet here; a
			// connected network of any type, or an active mobile network, leaves data alone.
			if ((!netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
				turnOnNet(nowContext);
				Log.v("there is NO connection", "via wifi");
			} else {
				Log.v("there is connection", "via wifi");
			}
		} else
			{turnOnNet(nowContext);}
		
		// Returns the cached fix without waiting for a new one, so the result may be null even
		// after data is switched on.
		return getLocationFromProvider(nowContext, LocationManager.NETWORK_PROVIDER);
	}

	public static boolean isLocationServicesEnabled(Context nowContext) {
		// Stays 0 if the setting is missing; 0 equals LOCATION_MODE_OFF, so that case returns
		// false.
		int locationMode = 0;
		String locationProviders;
		boolean isGpsEnabled = true;

		if (Build.VERSION.SDK_INT >= 19) {
			try {
				locationMode = Settings.Secure.getInt(
						nowContext.getContentResolver(),
						Settings.Secure.LOCATION_MODE);

			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			// Only sensors-only and high-accuracy modes give true; battery-saving mode counts as
			// disabled.
			if (locationMode == Settings.Secure.LOCATION_MODE_OFF
					|| locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
				isGpsEnabled = false;
			} else {
				isGpsEnabled = true;
			}
			return isGpsEnabled;

		} else {
			// Before API 19 the allowed providers are held as a string, and the result is
			// StringUtils.areAllNotEmpty of that string.
			locationProviders = Settings.Secure.getString(
					nowContext.getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			return StringUtils.areAllNotEmpty(locationProviders);
		}
	}

	private static Location getLocationFromProvider(Context nowContext,
			String provider) {
		LocationManager locManager = (LocationManager) nowContext
				.getSystemService(Context.LOCATION_SERVICE);
		Location providerLocation = null;
		// Null is returned when permission is missing, the provider is disabled or the provider
		// has no cached fix.
		if (PermissionGetter.hasLocationPermission(nowContext)) {
			if (locManager.isProviderEnabled(provider)
					&& locManager.getLastKnownLocation(provider) != null) {
				providerLocation = locManager.getLastKnownLocation(provider);
				Log.v("last known provider", provider);
			}
		}
		if (providerLocation != null)
			Log.v("provider location", "not null");
		else
			Log.v("provider location", "null");
		return providerLocation;
	}
}
