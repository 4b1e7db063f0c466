/*
 * Receives the device id from DeviceSdk: a non-empty id becomes ShuziManager's static smid and is
 * handed to storeSmid for upload, while a null or empty id is ignored.
 */
package app.shuzi;

import android.text.TextUtils;

import device.sdk.DeviceIdCallback;

public class ShuziCallback implements DeviceIdCallback {

    public final ShuziManager manager;

    public ShuziCallback(ShuziManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDeviceId(String s) {
        if (!TextUtils.isEmpty((CharSequence) s)) {
            ShuziManager.setSmid(s);
            ShuziManager.storeSmid(s);
        }
    }
}
