package app.sdk;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Registered by DeviceInfo only while it reads the last known location, so updates need no
 * handling here.
 */
public class LocationUpdateListener implements LocationListener {
    public final DeviceInfo deviceInfo;

    public LocationUpdateListener(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onLocationChanged(Location location) {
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
