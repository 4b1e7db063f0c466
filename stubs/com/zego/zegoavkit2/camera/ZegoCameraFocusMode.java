package com.zego.zegoavkit2.camera;

/**
 * Stand-in for the Zego SDK's camera focus modes; each mode carries the code the camera bridge
 * takes.
 */
public enum ZegoCameraFocusMode {
    FOCUS_MODE_AUTO(0),
    FOCUS_MODE_CONTINUOUS_PICTURE(1),
    FOCUS_MODE_CONTINUOUS_VIDEO(2),
    FOCUS_MODE_MACRO(3);

    private final int code;

    ZegoCameraFocusMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
