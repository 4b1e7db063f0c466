/*
 * Callbacks for playback state, fired from the player's events in FetchStreamFrameView.
 */
package com.obronix.common.streamcomponent.api.entity;

public interface StreamEventListener {

    /**
     * 首帧渲染成功
     */
    void onFirstVideoFrame();

    /**
     * 卡顿中
     */
    void onStreamBuffering();

    /**
     * 流正常播放
     */
    void onStreamContinue();

    /**
     * wifi信号质量差
     */
    void onWifiQulityBad();
}
