package com.sensetime.stmobile.model;

/** Stand-in for the SenseTime SDK's 106-point face: box, score, key points, pose and id. */
public class STMobile106 {
    public STRect rect;
    public float score;
    public STPoint[] points;
    public float yaw;
    public float pitch;
    public float roll;
    public float eyeDist;
    public int id;

    public STMobile106(STRect rect, float score, STPoint[] points, float yaw, float pitch, float roll, float eyeDist, int id) {
        this.rect = rect;
        this.score = score;
        this.points = points;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.eyeDist = eyeDist;
        this.id = id;
    }
}
