/*
 * Main-thread task that reports the start of audio for one stream. It notifies the per-stream
 * PlayerListener first, then the shared PlaybackStateListener, and skips whichever of the two is
 * null.
 */
package app.player.events;

public final class AudioBeginTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;

    public AudioBeginTask(PlayerListener listener, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAudioBegin();
        }
        if (stateListener != null) {
            stateListener.audioBegin(streamId);
        }
    }
}
