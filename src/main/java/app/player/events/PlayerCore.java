/*
 * Abstract player contract. Subclasses implement the playback controls and report frames and state
 * through a RenderCallback set with setRenderCallback. The class also defines playback state
 * codes, bit flags, and plain frame metadata holders.
 */
package app.player.events;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * Abstract player base.
 */
public abstract class PlayerCore {
    /**
     * State codes are the sequential values 0 to 5, so exactly one state applies at a time, unlike
     * the FLAG_ bits below.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_SEEKING = 4;
    public static final int STATE_ENDED = 5;

    public static final int FLAG_NONE = 0;
    /**
     * Each flag is a distinct bit, so flags combine with bitwise OR. For example, FLAG_KEY |
     * FLAG_AUDIO is 2 | 4 = 6, and FLAG_NONE (0) sets no bit.
     */
    public static final int FLAG_SYNC = 1 << 0;
    public static final int FLAG_KEY = 1 << 1;
    public static final int FLAG_AUDIO = 1 << 2;
    public static final int FLAG_VIDEO = 1 << 3;
    public static final int FLAG_EXTRA = 1 << 4;

    public abstract void release();

    public abstract void setRenderCallback(RenderCallback callback);

    public abstract int attachView(View view);

    public abstract int setMute(boolean mute);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getBufferedPercent();

    public abstract int seekTo(int positionMs);

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract int getRotation();

    public abstract int setBufferSize(int bufferSize);

    public abstract int getFrameSize(int mode);

    public abstract int selectTrack(int trackType);

    public abstract int setSpeed(int mode);

    public abstract int setOptionFlags(int flags);

    public abstract int configure(int bufferMs, int probeSize);

    /**
     * Receiver a player implementation uses to push decoded video and audio frames and encoded
     * frames. It also gets scale, rotation, state, error and capture notices, and supplies the
     * SurfaceTexture through getSurfaceTexture.
     */
    public interface RenderCallback {
        void onVideoFrame(ByteBuffer buffer, int size, FrameHeader header, long timestampUs, int scaleInfo);

        void onAudioFrame(ByteBuffer buffer, int size, FrameInfo frameInfo, boolean flag, double timestampSecs);

        void onEncodedFrame(byte[] data, int size, FrameHeader header, long pts, int streamId);

        SurfaceTexture getSurfaceTexture();

        void onScaleChanged(int scaleId, int originParam, int param3, double scale);

        void onStateChanged(int state);

        void onRotate(int degrees);

        void onError(String msg);

        void destroy();

        void onFrameCaptured(Bitmap bitmap);
    }

    public static class FrameHeader {
        public int width;
        /**
         * Starts as four zero offsets. All fields are public and mutable, so one header instance
         * can be refilled for each frame.
         */
        public int[] planeOffsets = {0, 0, 0, 0};
        public int pts;
        public int format;
        public int stride;
    }

    public static class FrameInfo {
        public int channels;
        public int width;
        public int height;
    }

    /**
     * Plain int constants grouped in nested classes rather than enums, so any int can be passed
     * where one of them is expected.
     */
    public static class ScaleMode {
        public static final int SCALE_FIT = 0;
        public static final int SCALE_FILL = 1;
    }

    public static class LayoutMode {
        public static final int LAYOUT_NONE = 0;
        public static final int LAYOUT_ROW = 1;
        public static final int LAYOUT_COLUMN = 2;
    }
}
