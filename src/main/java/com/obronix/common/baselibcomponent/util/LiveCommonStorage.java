package com.obronix.common.baselibcomponent.util;

/**
 * What the live components share: the app key, the long-connection session, the signed-in user
 * and the live room the user runs.
 */
public class LiveCommonStorage {
    private static volatile String appKey = "";
    private static volatile int connectionSession;
    private static volatile long userId;
    private static volatile String userSession = "";
    private static volatile String liveId = "";

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setConnectionSession(int session) {
        connectionSession = session;
    }

    public static void setUserId(long uid) {
        userId = uid;
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserSession(String session) {
        userSession = session;
    }

    public static String getUserSession() {
        return userSession;
    }

    public static void setLiveId(String id) {
        liveId = id;
    }

    public static String getLiveId() {
        return liveId;
    }
}
