/*
 * Main-thread task that reports the end of playback for one stream. It notifies the per-stream
 * listener first, then the shared state listener, and skips either one when it is null.
 */
package app.player.events;

public final class PlayEndTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public PlayEndTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPlayEnd();
        }
        if (stateListener != null) {
            stateListener.playEnd(streamId);
        }
    }
}
