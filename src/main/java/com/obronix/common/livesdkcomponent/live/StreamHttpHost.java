/*
 * Names the live-streaming HTTP endpoints by string keys. The value of each constant is identical
 * to its own name, so these are lookup keys, not URLs.
 */
package com.obronix.common.livesdkcomponent.live;

/**
 * 拉流配置管理
 */
public class StreamHttpHost {

    public static final String MEDIA_LIVE_INFO_GET = "MEDIA_LIVE_INFO_GET";//获取直播信息
    public static final String MEDIA_LIVE_PREPARE = "MEDIA_LIVE_PREPARE";//准备直播
    public static final String MEDIA_LIVE_HEARTBEAT = "MEDIA_LIVE_HEARTBEAT";//心跳
    public static final String MEDIA_LINK_MIC_CONDITION_GET = "MEDIA_LINK_MIC_CONDITION_GET";//云控
    public static final String MEDIA_LIVE_STOP = "MEDIA_LIVE_STOP";//结束直播
    public static final String COMMERCE_BAG_ITEM_GET = "COMMERCE_BAG_ITEM_GET";//礼物包信息
    public static final String MEDIA_LIVE_START = "MEDIA_LIVE_START";//开始直播

}
