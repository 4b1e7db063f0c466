package com.sensetime.stmobile.model;

/** Stand-in for the SenseTime SDK's detected face. */
public class STMobileFaceInfo {
    public STMobile106 face106;

    public void setFace(STMobile106 face) {
        this.face106 = face;
    }
}
