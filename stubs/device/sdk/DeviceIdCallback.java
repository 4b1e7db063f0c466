/*
 * Stand-in for the Shuzilm device-id SDK: the callback that receives the device id.
 */
package device.sdk;

public interface DeviceIdCallback {
    void onDeviceId(String deviceId);
}
