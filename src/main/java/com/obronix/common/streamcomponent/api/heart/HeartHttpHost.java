package com.obronix.common.streamcomponent.api.heart;

/**
 * 服务器host地址
 */
public class HeartHttpHost {

    /**
     * 直播心跳上报
     */
    public static final String MEDIA_LIVE_HEARTBEAT = "MEDIA_LIVE_HEARTBEAT";
}
