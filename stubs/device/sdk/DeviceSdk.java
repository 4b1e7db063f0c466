/*
 * Stand-in for the Shuzilm device-id SDK: it takes the key and answers each query with a stable
 * id for this device (a hash of its ANDROID_ID and package), on the caller's thread.
 */
package device.sdk;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceSdk {
    private static String publicKey;

    public static void init(Context context, String key) {
        publicKey = key;
    }

    public static void queryId(Context context, String channel, String extra, int type, DeviceIdCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((androidId + context.getPackageName()).getBytes("UTF-8"));
            id = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            id = "";
        }
        callback.onDeviceId(id);
    }
}
