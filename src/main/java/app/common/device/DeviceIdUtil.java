/*
 * Produces a device identifier and keeps it in a string preference. Each candidate is tested with
 * isInvalidId, which rejects empty text, blank text and any entry of the illegal_devi string
 * array, ignoring case. getDeviceIdOrFallback reads the stored value first. It runs the full
 * search in getDeviceId only when that value is invalid, and the search then rewrites the store.
 */
package app.common.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.serviceinfo.AppContextHolder;
import com.obronix.common.core.R;

import sdk.base.util.hash.HashUtil;
import sdk.base.util.pref.PreferenceStore;
import app.util.BlankChecks;

import java.util.Locale;

public class DeviceIdUtil {
    /**
     * getCachedDeviceId reads this preference and cacheDeviceId writes it.
     */
    public static final PreferenceStore.StringPreference deviceIdStore = PreferenceStore.stringPreference("phone.devi", "");

    // Falls back from the telephony id to the serial, then to a hash of build properties,
    // then to a hash of random letters; the result is cached.
    public static String getDeviceId() {
        // Starts empty, so if the telephony lookup is skipped or throws, the first validity check
        // moves on to the serial.
        String strId = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // An exception from the permission check or the telephony call is printed and swallowed,
        // and strId keeps its earlier value.
        try {
            if (telephonyManager != null) {
                if (ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(),
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    strId = telephonyManager.getDeviceId();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Build.SERIAL is tried only when the telephony id failed the check.
        if (isInvalidId(strId)) {
            strId = Build.SERIAL;
        }

        // Joins many device properties into one string and hashes it. If anything in this block
        // throws, strId stays invalid and the random step below takes over.
        if (isInvalidId(strId)) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                if (telephonyManager != null && ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(),
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // The telephony id is added only with READ_PHONE_STATE granted; otherwise it is
                    // left out and the remaining sources are still hashed.
                    stringBuilder.append(telephonyManager.getDeviceId());
                }

                stringBuilder.append(Build.SERIAL);
                String androidId = Settings.Secure.getString(AppContextHolder.getAppContext().getApplicationContext().getContentResolver(), "android_id");
                // A null android id becomes a single space, so the text "null" is not appended.
                stringBuilder.append(androidId == null ? " " : androidId);
                stringBuilder.append(Build.BOARD);
                stringBuilder.append(Build.BRAND);
                stringBuilder.append(Build.CPU_ABI);
                stringBuilder.append(Build.DEVICE);
                stringBuilder.append(Build.DISPLAY);
                stringBuilder.append(Build.HOST);
                stringBuilder.append(Build.ID);
                stringBuilder.append(Build.MANUFACTURER);
                stringBuilder.append(Build.MODEL);
                stringBuilder.append(Build.PRODUCT);
                stringBuilder.append(Build.TAGS);
                stringBuilder.append(Build.TYPE);
                stringBuilder.append(Build.USER);
                stringBuilder.append(Build.FINGERPRINT);
                // When getWifiMacAddress returns null, StringBuilder appends the text "null".
                stringBuilder.append(getWifiMacAddress());

                String idFromAndroid = stringBuilder.toString();
                // Hashing happens only if the joined string itself passes isInvalidId.
                if (!isInvalidId(idFromAndroid)) {
                    strId = HashUtil.hash(idFromAndroid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (isInvalidId(strId)) {
            // Last resort is 16 random lowercase letters, hashed, so the result differs each time
            // this line is reached. Caching it lets later getCachedDeviceId calls return the same
            // value.
            strId = HashUtil.hash(generateRandomString(16));
        }

        // Each call that gets this far stores its result, which replaces any earlier cached id.
        cacheDeviceId(strId);
        return strId;
    }

    public static String getCachedDeviceId() {
        return deviceIdStore.get();
    }

    /**
     * A stored id that passes the check is returned as is. An empty store triggers getDeviceId,
     * which also stores what it finds.
     */
    public static String getDeviceIdOrFallback() {
        String cached = getCachedDeviceId();
        return isInvalidId(cached) ? getDeviceId() : cached;
    }

    /**
     * Returns the lowercased MAC of the current Wi-Fi connection. It returns null if the manager,
     * the connection info or the address is missing, or if any call throws.
     */
    public static String getWifiMacAddress() {
        try {
            WifiManager wifi = (WifiManager) AppContextHolder.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    String mac = info.getMacAddress();
                    if (mac != null) {
                        return mac.toLowerCase(Locale.getDefault());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void cacheDeviceId(String cached) {
        deviceIdStore.set(cached);
    }
    /**
     * The empty and blank checks come first, so a null id returns true before the resources are
     * touched.
     */
    public static boolean isInvalidId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        } else if (BlankChecks.isBlank((CharSequence) deviceId)) {
            return true;
        }
        // Reads the list from the app context's resources on every call; matching ignores case, so
        // "ABC" equals a listed "abc".
        String[] invalidIds = AppContextHolder.getAppContext().getResources()
                .getStringArray(R.array.illegal_devi);
        for (String i : invalidIds) {
            if (deviceId.equalsIgnoreCase(i)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds a string of length letters from a to z. Math.random() is below 1, so the index stays
     * within 0 to 25, and a length of 0 gives an empty string.
     */
    public static String generateRandomString(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        String enableTines = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < length; i++) {
            stringBuilder.append(enableTines.charAt((int) (Math.random() * 26)));
        }
        return stringBuilder.toString();
    }
}
