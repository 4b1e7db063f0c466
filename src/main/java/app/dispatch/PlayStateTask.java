/*
 * Defers a play-state change: run() passes the stored state code and stream id, in that order, to
 * onPlayStateUpdate.
 */
package app.dispatch;

import app.dispatch.listener.PlayEventListener;

public class PlayStateTask implements Runnable {
    public final PlayEventListener listener;
    public final LiveRoomClient client;
    public final int stateCode;
    public final String streamId;

    public PlayStateTask(LiveRoomClient client, PlayEventListener eventListener, int stateCode, String streamId) {
        this.client = client;
        // The constructor parameter eventListener becomes the listener field that run() calls.
        this.listener = eventListener;
        this.stateCode = stateCode;
        this.streamId = streamId;
    }


   
    @Override
    public void run() {
        this.listener.onPlayStateUpdate(stateCode, streamId);
    }

    
}
