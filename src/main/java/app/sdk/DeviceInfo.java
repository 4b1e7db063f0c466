/*
 * Collects device facts from an Android Context: package name, a hashed device identifier, a last
 * known position, model, OS release, line-one phone number and the current time. Each reader that
 * touches protected data first checks the matching runtime permission. If the permission is
 * missing it returns a default: zeros for the position and an empty string for the number. The
 * identifier joins the secure Android ID with the build serial and hashes the result through md5.
 */
package app.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DeviceInfo {

    public Context context;
    /**
     * Static, so a single value is shared by every instance and read back through getDefaultValue.
     */
    public static int defaultValue = 1;

    /**
     * Both location providers in getLocation use this one listener, registering it just before
     * each last-known read and removing it right after.
     */
    public LocationListener locationListener = new LocationUpdateListener(this);

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getApplicationInfo().packageName;
    }
    @SuppressLint("MissingPermission")
    public String getDeviceId() {
        ContentResolver localObject = context.getContentResolver();
        String hard_android_id = Settings.Secure.getString(localObject, "android_id");
        String hard_serial = Build.SERIAL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
                hard_serial  = Build.getSerial();
            }
        }
        // If MD5 is unavailable, the unhashed concatenation is returned instead of the
        // 32-character uppercase hex digest.
        String unique_id = hard_android_id + hard_serial;
        try {
            return md5(unique_id).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return unique_id;
    }

    /**
     * Returns a two-element list with longitude first, then latitude. Both stay 0.0 below API 23,
     * without permission, when the provider is disabled, or when there is no last known fix.
     */
    public ArrayList getLocation() {
        double latitude = 0.0D;
        double longitude = 0.0D;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                @SuppressLint("MissingPermission")
                LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Briefly registers the shared listener for updates every 1000 ms with no minimum
                    // distance, removing it once the last known fix is read.
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0F, locationListener);
                    Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    lm.removeUpdates(locationListener);
                    if (loc != null) {
                        latitude = loc.getLatitude();
                        longitude = loc.getLongitude();
                    }
                }
            }

            // This block runs after the network block, so a non-null GPS fix overwrites the
            // network values.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                @SuppressLint("MissingPermission")
                LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    lm.requestLocationUpdates("gps", 1000L, 0.0F, locationListener);
                    Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    lm.removeUpdates(locationListener);
                    if (loc != null) {
                        latitude = loc.getLatitude();
                        longitude = loc.getLongitude();
                    }
                }
            }
        }
        // The doubles are autoboxed to Double in a raw, untyped list, so callers must cast each
        // element when they read it.
        ArrayList str = new ArrayList();
        str.add(longitude);
        str.add(latitude);
        return str;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneNumber()
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string below API 23, without READ_PHONE_STATE, or when the telephony
        // service reports no number.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (tm.getLine1Number() != null) {
                    @SuppressLint("MissingPermission")
                    String line1Number = tm.getLine1Number();
                    return line1Number;
                }
            }
        }
        return "";
    }

    /**
     * Gives the same text format as DateUtils.getCurrentTimestamp, using the default time zone.
     */
    public String getCurrentTime() {
        SimpleDateFormat formatNow;
        String timeNow;
        formatNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeNow = formatNow.format(new Date(System.currentTimeMillis()));
        return timeNow;
    }

    /**
     * Hashes the bytes of input in the platform default encoding. Each byte is masked to 0–255 and
     * padded to two hex digits, so 0x0A becomes "0a" and the result is always 32 lowercase hex
     * characters.
     */
    public static String md5(String input) throws NoSuchAlgorithmException {
        byte[] source = MessageDigest.getInstance("MD5").digest(input.getBytes());
        StringBuilder serial = new StringBuilder();
        for (int i = 0; i < source.length; i++) {
            String str = Integer.toHexString(source[i] & 0xFF);
            if (str.length() < 2) {
                serial.append(0);
            }
            serial.append(str);
        }

        return serial.toString();
    }
}
