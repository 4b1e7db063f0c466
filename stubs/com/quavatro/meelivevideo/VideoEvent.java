package com.quavatro.meelivevideo;

/**
 * Stand-in for the media SDK's event interface: the push engine and the player report numbered
 * events (602 first frame, 5 buffering, 6 continue, 4096 push heartbeat, ...) to it.
 */
public class VideoEvent {
    public interface EventListener {
        void onVideoEvent(int event);
    }
}
