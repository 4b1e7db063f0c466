package com.quavatro.meelivevideo.quality;

import android.util.Log;

/**
 * Stand-in for the media SDK's stream-quality reporter: it keeps the stream's figures and logs
 * each report it is asked to submit; the vendor's quality server can't be had.
 */
public class QualityAssurancePoly {
    private static final String TAG = "QualityAssurance";

    private int logType;
    private String streamId;
    private String userId;
    private boolean publish;
    private String streamUrl;
    private String serverIp;
    private String tag;
    private int captureFrameRate;
    private int videoBitrate;
    private int videoFrameRate;
    private int sendBytesPerSecond;
    private int streamBitrate;
    private String customJson;
    private boolean interrupted;
    private boolean released;

    public void changeLogType(int type) {
        logType = type;
    }

    public void setCustomStreamId(String streamId, String userId) {
        this.streamId = streamId;
        this.userId = userId;
    }

    public void setStreamURL(boolean publish, String url, String serverIp, String tag, boolean reconnect) {
        this.publish = publish;
        this.streamUrl = url;
        this.serverIp = serverIp;
        this.tag = tag;
    }

    public void setCaptureFrameRate(int fps) {
        captureFrameRate = fps;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setVideoFrameRate(int fps) {
        videoFrameRate = fps;
    }

    public void setSendBytesPerSecond(int bytes) {
        sendBytesPerSecond = bytes;
    }

    public void setStreamBitrate(int bitrate, int videoBitrate) {
        streamBitrate = bitrate;
    }

    public void setCustomJsonString(String json) {
        customJson = json;
    }

    public void setInteruption() {
        interrupted = true;
        Log.i(TAG, "interruption " + streamId);
    }

    public void setContinue() {
        interrupted = false;
        Log.i(TAG, "continue " + streamId);
    }

    public void submitInitStreamLog() {
        Log.i(TAG, "init stream " + streamId + " user " + userId + " publish " + publish + " tag " + tag
                + " fps " + captureFrameRate + " vbr " + videoBitrate);
    }

    public void _release() {
        released = true;
    }
}
