/*
 * Main-thread task that carries an error code to both listeners. The per-stream one gets only the
 * code; the shared one gets the code plus the stream id. Either is skipped when null.
 */
package app.player.events;

public final class PlayErrorTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;
    public final int errorCode;

    /**
     * The argument order is listener, errorCode, stateListener, streamId, which differs from the
     * three-argument event tasks.
     */
    public PlayErrorTask(PlayerListener listener, int errorCode, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.errorCode = errorCode;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPlayError(errorCode);
        }
        if (stateListener != null) {
            stateListener.playError(errorCode, streamId);
        }
    }
}
