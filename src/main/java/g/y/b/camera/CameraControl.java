package g.y.b.camera;

import com.zego.zegoavkit2.camera.ZegoCameraExposureMode;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import com.zego.zegoavkit2.camera.ZegoCameraJNI;

public class CameraControl {

    // Set the camera focus point of the current preview or publish stream
    public static boolean setFocusPoint
            (float pointX, float pointY, int index) {
        // Returns the native result unchanged; this class adds no checks of its own.
        return ZegoCameraJNI.setCamFocusPoint(pointX, pointY, index);
    }

    // Set the focus mode of the camera for current previewing or publishing stream
    public static boolean setFocusMode
            (ZegoCameraFocusMode focusMode, int index) {
        // A null focusMode throws NullPointerException here, before any native call.
        return ZegoCameraJNI.setCamFocusMode(focusMode.getCode(), index);
    }

    // Set the exposure mode of the camera for currently previewing or publishing the stream
    public static boolean setExposureMode
            (ZegoCameraExposureMode exposureMode, int index) {
        // Passes only the enum's code across, so a null exposureMode fails before reaching native
        // code.
        return ZegoCameraJNI.setCamExposureMode(exposureMode.getCode(), index);
    }

    // Set the exposure compensation ratio of the camera for the current preview or publishing stream
    public static boolean setExposureCompensation
            (float ev, int index) {
        // ev and index are forwarded without any range check.
        return ZegoCameraJNI.setCamExposureCompensation(ev, index);
    }

}
