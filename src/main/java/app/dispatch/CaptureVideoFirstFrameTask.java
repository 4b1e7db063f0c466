/*
 * Packages a first-video-frame notification as a Runnable: each run() call invokes
 * onCaptureVideoFirstFrame on the stored listener, with nothing else passed.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;

public class CaptureVideoFirstFrameTask implements Runnable{
    public final PublishListener listener;
    public final LiveRoomClient client;

    public CaptureVideoFirstFrameTask(LiveRoomClient client, PublishListener listener) {
        this.client = client;
        this.listener = listener;
    }

 
    @Override
    public void run() {
        this.listener.onCaptureVideoFirstFrame();
    }
}
