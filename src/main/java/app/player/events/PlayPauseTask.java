/*
 * Runnable posted by PlayerCallbackHub.dispatchPlayPause. It calls onPlayPause, then playPause
 * with the stream id, skipping either listener when it is null.
 */
package app.player.events;

public final class PlayPauseTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public PlayPauseTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPlayPause();
        }
        if (stateListener != null) {
            stateListener.playPause(streamId);
        }
    }
}
