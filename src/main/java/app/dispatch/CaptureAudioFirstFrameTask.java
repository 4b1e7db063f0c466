/*
 * Packages a first-audio-frame notification as a Runnable: each run() call invokes
 * onCaptureAudioFirstFrame on the stored listener with no arguments.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;

public class CaptureAudioFirstFrameTask implements Runnable{

    public final PublishListener listener;
    public final LiveRoomClient client;

    public CaptureAudioFirstFrameTask(LiveRoomClient client, PublishListener listener) {
        this.client = client;
        this.listener = listener;
    }

   

    @Override
    public void run() {
        // A null listener shows up here as a NullPointerException, not in the constructor.
        this.listener.onCaptureAudioFirstFrame();
    }
}
