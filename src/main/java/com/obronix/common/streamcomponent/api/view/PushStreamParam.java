/*
 * Plain holder of push-stream settings. angle defaults to 0.
 */
package com.obronix.common.streamcomponent.api.view;

/**
 * @describe 推流参数
 */
public class PushStreamParam {
    public String liveId;
    public String pushUserId;
    public String pushStreamUrl;
    public int slot;
    public int angle = 0;
}
