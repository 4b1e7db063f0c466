/*
 * Main-thread task for a finished seek. It forwards the same two values to the per-stream
 * listener, then to the shared listener along with the stream id, skipping either when null.
 */
package app.player.events;

public final class SeekCompleteTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;
    /**
     * Holds the type argument that dispatchSeekComplete passes. Both listeners receive it as their
     * first argument.
     */
    public final int position;
    public final long timestampMs;

    public SeekCompleteTask(PlayerListener listener, int position, long timestampMs, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.position = position;
        this.timestampMs = timestampMs;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSeekComplete(position, timestampMs);
        }
        if (stateListener != null) {
            stateListener.seekComplete(position, timestampMs, streamId);
        }
    }
}
