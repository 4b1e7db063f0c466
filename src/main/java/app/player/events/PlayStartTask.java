/*
 * Runnable posted by PlayerCallbackHub.dispatchPlayStart. It calls onPlayStart on the stream's
 * listener, then playStart with the stream id on the shared listener, each only when non-null.
 */
package app.player.events;

public final class PlayStartTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public PlayStartTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPlayStart();
        }
        if (stateListener != null) {
            stateListener.playStart(streamId);
        }
    }
}
