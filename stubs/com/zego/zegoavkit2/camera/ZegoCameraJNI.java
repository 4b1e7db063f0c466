package com.zego.zegoavkit2.camera;

/**
 * Stand-in for the Zego SDK's camera bridge: it takes the focus and exposure settings of each
 * capture channel (index) and keeps them; a device camera would apply them. Each call succeeds.
 */
public class ZegoCameraJNI {
    public static final float[][] focusPoints = new float[4][];
    public static final int[] focusModes = new int[4];
    public static final int[] exposureModes = new int[4];
    public static final float[] exposureCompensations = new float[4];

    public static boolean setCamFocusPoint(float x, float y, int index) {
        focusPoints[index] = new float[]{x, y};
        return true;
    }

    public static boolean setCamFocusMode(int mode, int index) {
        focusModes[index] = mode;
        return true;
    }

    public static boolean setCamExposureMode(int mode, int index) {
        exposureModes[index] = mode;
        return true;
    }

    public static boolean setCamExposureCompensation(float ev, int index) {
        exposureCompensations[index] = ev;
        return true;
    }
}
