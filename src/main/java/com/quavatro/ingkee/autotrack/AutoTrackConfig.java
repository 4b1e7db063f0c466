/*
 * Plain settings holder; each field starts null or false until a caller sets it.
 */
package com.quavatro.ingkee.autotrack;

/**
 * Settings of the big-data tracker.
 */
public class AutoTrackConfig {
    public String appid;
    public String appToken;
    public String userToken;
    public String biz;
    public String configUrl;
    public boolean debuggable;
}
