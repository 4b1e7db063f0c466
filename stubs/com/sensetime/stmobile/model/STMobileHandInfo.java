package com.sensetime.stmobile.model;

/** Stand-in for the SenseTime SDK's detected hand and its action bits. */
public class STMobileHandInfo {
    public long handAction;
}
