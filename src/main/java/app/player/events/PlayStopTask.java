/*
 * Main-thread task for a stop event. It notifies the per-stream listener first, then the shared
 * state listener, and skips either when null.
 */
package app.player.events;

public final class PlayStopTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public PlayStopTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) listener.onPlayStop();
        if (stateListener != null) stateListener.playStop(streamId);
    }
}
