/*
 * Runnable posted by PlayerCallbackHub.dispatchBufferEnd. It calls onBufferEnd, then bufferEnd
 * with the stream id, skipping either listener when it is null.
 */
package app.player.events;

public final class BufferEndTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public BufferEndTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) listener.onBufferEnd();
        if (stateListener != null) stateListener.bufferEnd(streamId);
    }
}
