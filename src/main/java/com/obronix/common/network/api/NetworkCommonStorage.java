package com.obronix.common.network.api;

/**
 * Values the network layer shares with the common component.
 */
public class NetworkCommonStorage {
    public static volatile String appKey = "";

    public static void setAppKey(String key) {
        appKey = key;
    }
}
