package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

/**
 * Stand-in for the SenseTime SDK's face and hand detector: with no detection model it finds no
 * faces and no hands in a frame.
 */
public class STMobileHumanActionNative {
    private boolean destroyed;

    public STHumanAction humanActionDetect(byte[] image, int format, long config, int rotate, int width, int height) {
        if (destroyed || image == null) {
            return null;
        }
        STHumanAction action = new STHumanAction();
        action.faceCount = 0;
        action.handCount = 0;
        return action;
    }

    public void destroyInstance() {
        destroyed = true;
    }
}
