/*
 * Runnable posted by PlayerCallbackHub.dispatchBufferBegin. run calls onBufferBegin on the
 * stream's listener, then bufferBegin with the stream id on the state listener, each only when
 * non-null.
 */
package app.player.events;

public final class BufferBeginTask implements Runnable {
    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public BufferBeginTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) listener.onBufferBegin();
        if (stateListener != null) stateListener.bufferBegin(streamId);
    }
}
