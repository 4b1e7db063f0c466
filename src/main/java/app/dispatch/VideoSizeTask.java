/*
 * Defers a capture-size change: run() passes the stored ints to onCaptureVideoSizeChangedTo.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;

public class VideoSizeTask implements Runnable {
    public final PublishListener listener;
    public final int flag;
    public final int state;

    public VideoSizeTask(LiveRoomClient client, PublishListener listener, int flag, int state) {
        this.client  = client;
        this.listener = listener;
        this.flag = flag;
        this.state = state;
    }

  

    public final LiveRoomClient client;
    


    @Override
    public void run() {
        // flag is received as width and state as height.
        this.listener.onCaptureVideoSizeChangedTo(flag, state);
    }

  
}
