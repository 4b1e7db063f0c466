/*
 * Main-thread task for a resume event. It notifies the per-stream listener before the shared state
 * listener, and only those that are non-null.
 */
package app.player.events;

public final class PlayResumeTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public PlayResumeTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) listener.onPlayResume();
        if (stateListener != null) stateListener.playResume(streamId);
    }
}
