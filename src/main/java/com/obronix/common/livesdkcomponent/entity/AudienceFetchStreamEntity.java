/*
 * Data holder only; fetchStreamUrl is null and angle is 0 until set.
 */
package com.obronix.common.livesdkcomponent.entity;

/**
 * 观众进房时直接拉流的地址和视频圆角
 */
public class AudienceFetchStreamEntity {
    public String fetchStreamUrl;
    public int angle;
}
