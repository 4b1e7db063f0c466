package com.quavatro.meelivevideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * Stand-in for the media SDK's stream player: it takes the display, stream type and URL, and on
 * start reports event 602 (first frame rendered) to its listener on the main thread, with a
 * decoded size of DEFAULT_WIDTH x DEFAULT_HEIGHT. Nothing is fetched or decoded.
 */
public class VideoPlayer {
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;

    public static class PlayerStreamType {
        public static final int PLAYER_STREAM_TYPE_LIVE = 1;
    }

    /** The player core; reports the size of the decoded video. */
    public static class IjkMediaPlayer {
        int videoWidth;
        int videoHeight;

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }

    public final IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoEvent.EventListener eventListener;
    private Surface display;
    private int streamType;
    private String streamUrl;
    private boolean playing;

    public VideoPlayer(Context context) {
        this.context = context;
    }

    public void setEventListener(VideoEvent.EventListener listener) {
        eventListener = listener;
    }

    public void setDisplay(Surface surface) {
        display = surface;
    }

    public void setStreamType(int type) {
        streamType = type;
    }

    public void setStreamUrl(String url, boolean fast) {
        streamUrl = url;
    }

    public void start() {
        if (streamUrl == null) {
            return;
        }
        playing = true;
        ijkMediaPlayer.videoWidth = DEFAULT_WIDTH;
        ijkMediaPlayer.videoHeight = DEFAULT_HEIGHT;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && eventListener != null) {
                    eventListener.onVideoEvent(602);
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        streamUrl = null;
    }

    public void release() {
        playing = false;
        eventListener = null;
        display = null;
    }
}
