package com.zego.zegoavkit2.camera;

/**
 * Stand-in for the Zego SDK's camera exposure modes; each mode carries the code the camera bridge
 * takes.
 */
public enum ZegoCameraExposureMode {
    EXPOSURE_MODE_AUTO(0),
    EXPOSURE_MODE_CONTINUOUS_AUTO(1);

    private final int code;

    ZegoCameraExposureMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
