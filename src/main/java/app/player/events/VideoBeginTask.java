/*
 * Runnable posted by PlayerCallbackHub.dispatchVideoBegin. It calls onVideoBegin on the stream's
 * listener, then videoBegin with the stream id on the shared listener, each only when non-null.
 */
package app.player.events;

public final class VideoBeginTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public VideoBeginTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onVideoBegin();
        }
        if (stateListener != null) {
            stateListener.videoBegin(streamId);
        }
    }
}
