package com.webank.facelight.ui;

/**
 * Stand-in for the WeBank face SDK's verification modes (only the one the app uses).
 */
public class FaceVerifyStatus {
    public enum Mode {
        ACT
    }
}
