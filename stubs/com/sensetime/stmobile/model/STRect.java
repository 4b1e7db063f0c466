package com.sensetime.stmobile.model;

/** Stand-in for the SenseTime SDK's rectangle. */
public class STRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public STRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
