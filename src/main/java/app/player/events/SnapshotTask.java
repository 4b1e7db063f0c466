/*
 * Main-thread task that hands one captured Bitmap to the per-stream listener and then to the
 * shared listener. Both receive the same instance, which is the hub's copy and may be null.
 */
package app.player.events;

import android.graphics.Bitmap;

public final class SnapshotTask implements Runnable {

    public final PlayerListener listener;
    public final PlaybackStateListener stateListener;
    public final int streamId;
    public final Bitmap bitmap;

    public SnapshotTask(PlayerListener listener, Bitmap bitmap, PlaybackStateListener stateListener, int streamId) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.stateListener = stateListener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (listener != null) listener.onSnapshot(bitmap);
        if (stateListener != null) stateListener.snapshot(bitmap, streamId);
    }
}
