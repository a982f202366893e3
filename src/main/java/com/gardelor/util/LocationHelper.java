/*
 * Copies the coordinates of the last fix the system remembers into AppConfig, trying GPS first and
 * the network provider second. It reads only remembered fixes and never asks for a fresh one.
 */
package com.gardelor.util;

import android.location.Location;
import android.location.LocationManager;

/**
 * Fills AppConfig.longitude/latitude from the last known system location.
 */
public final class LocationHelper {

	public static void requestLocation(LocationManager locationManager) {
		if (locationManager == null) {
			return;
		}
		Location location = null;
		try {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
			// no permission or no such provider
			e.printStackTrace();
		}
		// With no fix from either provider, the previous AppConfig values stay unchanged.
		if (location != null) {
			AppConfig.longitude = location.getLongitude();
			AppConfig.latitude = location.getLatitude();
		}
	}
}
