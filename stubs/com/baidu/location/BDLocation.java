/* Stand-in for the Baidu location SDK's fix, made from an Android Location (see LocationClient). */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
	public static final int TypeGpsLocation = 1;
	public static final int TypeNetWorkLocation = 2;

	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public int getLocType() {
		return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}

	/** km/h */
	public float getSpeed() {
		return location.getSpeed() * 3.6f;
	}

	public int getSatelliteNumber() {
		return location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
	}

	/** no reverse geocoding here */
	public String getAddrStr() {
		return null;
	}
}
