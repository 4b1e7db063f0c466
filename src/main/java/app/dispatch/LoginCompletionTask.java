/*
 * Delivers a login result on demand: run() passes the stored error code and StreamInfo array to
 * onLoginCompletion.
 */
package app.dispatch;

import app.dispatch.entity.StreamInfo;
import app.dispatch.listener.LoginListener;

public class LoginCompletionTask implements Runnable {
    public final int code;
    public final StreamInfo[] streamInfos;
    public final LoginListener listener;
    public final LiveRoomClient client;

    public LoginCompletionTask(LiveRoomClient client, LoginListener listener, int errorCode, StreamInfo[] streamInfos1) {
        this.client = client;
        this.listener = listener;
        this.code = errorCode;
        // Only the array reference is stored, so changes the caller makes to its elements before
        // run() are what the listener sees.
        this.streamInfos = streamInfos1;
    }


    @Override
    public void run() {
        this.listener.onLoginCompletion(this.code , this.streamInfos);
    }
}
