/*
 * Main-thread task that reports a finished load for one stream. It calls the per-stream
 * PlayerListener before the shared PlaybackStateListener, and only the listeners that are
 * non-null.
 */
package app.player.events;

public final class LoadCompleteTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public LoadCompleteTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onLoadComplete();
        }
        if (stateListener != null) {
            stateListener.loadComplete(streamId);
        }
    }
}
