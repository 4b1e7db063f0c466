package app.player.events;

import android.graphics.Bitmap;

/**
 * Per-stream callbacks; the hub posts all to the main thread except onProcessInterval.
 */
public interface PlayerListener {
    void onPlayStart();
    void onPlayPause();
    void onPlayStop();
    void onPlayResume();
    void onPlayEnd();
    void onPlayError(int code);
    void onVideoBegin();
    void onAudioBegin();
    void onLoadComplete();
    void onBufferBegin();
    void onBufferEnd();
    void onSeekComplete(int type, long offset);
    void onSnapshot(Bitmap bitmap);
    void onProcessInterval(long offset);
}
