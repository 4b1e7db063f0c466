/*
 * Single process-wide observer that receives every stream's playback events, each tagged with the
 * stream id. PlayerCallbackHub holds one instance and calls it right after the per-stream
 * PlayerListener for the same event.
 */
package app.player.events;

import android.graphics.Bitmap;

public interface PlaybackStateListener {
    void playStart(int streamId);
    void playPause(int streamId);
    void playStop(int streamId);
    void playResume(int streamId);
    void playEnd(int streamId);
    void playError(int code, int streamId);
    void videoBegin(int streamId);
    void audioBegin(int streamId);
    void loadComplete(int streamId);
    void bufferBegin(int streamId);
    void bufferEnd(int streamId);
    void seekComplete(int type, long offset, int streamId);
    void snapshot(Bitmap bitmap, int streamId);
    void processInterval(long offset, int streamId);
}
