/*
 * Stand-in for the Baidu location SDK, which no registry serves: it hands on to Android's
 * LocationManager. Coordinates pass as the device gives them (WGS84); the coordinate type that
 * the option names is not converted.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;

public class LocationClient implements LocationListener {
	private final LocationManager manager;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** GPS and network updates, one every scan span. */
	public void start() {
		try {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, this);
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, this);
		} catch (SecurityException e) {
			// location permission not granted: no fixes
		}
	}

	/** Ends the updates that start asked for. */
	public void stop() {
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		BDLocation bd = new BDLocation(location);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(bd);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
