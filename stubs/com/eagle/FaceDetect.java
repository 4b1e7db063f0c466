package com.eagle;

/**
 * Stand-in for the face detector: it has no model resources loaded and finds no faces.
 */
public class FaceDetect {
    public boolean isLoadResources() {
        return false;
    }

    public int faceCount() {
        return 0;
    }

    public float[] point(int face, int index) {
        return new float[2];
    }

    public float[] faceBox(int face) {
        return new float[4];
    }

    public float yaw(int face) {
        return 0f;
    }

    public float pitch(int face) {
        return 0f;
    }

    public float roll(int face) {
        return 0f;
    }

    public float eyeDistance(int face) {
        return 0f;
    }
}
