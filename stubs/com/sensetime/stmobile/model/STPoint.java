package com.sensetime.stmobile.model;

/** Stand-in for the SenseTime SDK's 2D point. */
public class STPoint {
    public float x;
    public float y;

    public STPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
