/*
 * Base media sink whose callback hooks all do nothing, leaving subclasses to override them. It
 * keeps a started marker, read by isStarted, and key-frame and end-of-stream flags that setFlags
 * sets and onMessage clears.
 */
package media.codec;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class MediaSink {
    /**
     * Each constant is a single bit, so several can be combined in one int with | and tested with
     * &.
     */
    public static final int FLAG_ONE         = 0x1;
    public static final int FLAG_TWO         = 0x2;
    public static final int FLAG_FOUR        = 0x4;
    public static final int FLAG_EIGHT       = 0x8;
    public static final int FLAG_SIXTEEN     = 0x10;
    public static final int FLAG_THIRTYTWO   = 0x20;
    public static final int FLAG_SIXTYFOUR   = 0x40;

    public boolean started = false;
    public boolean keyFrameRequested = false;
    public boolean endOfStreamPending = false;

    /**
     * Clears both pending flags whatever the message says, and always returns false.
     */
    public boolean onMessage(String msg) {
        keyFrameRequested = false;
        endOfStreamPending = false;
        return false;
    }

    public boolean isStarted() {
        return started;
    }

    public void setFlags(boolean keyFrameRequest, boolean endOfStream) {
        keyFrameRequested = keyFrameRequest;
        endOfStreamPending = endOfStream;
    }

    public void onStarted() {
    }

    public void onTimeUpdate(long presentationTimeUs) {
    }

    public void onFormatChanged(MediaFormat format) {
    }

    public void onOutputFormatChanged(MediaFormat format, int bufferType) {
    }

    public void onInputBuffer(ByteBuffer buffer, int inputIndex, int flags) {
    }

    public void onBufferQueued(ByteBuffer buffer, int index, int offset, int size,
                               float rendingScale, int flags, boolean keyFrame) {
    }

    public void onOutputBuffer(ByteBuffer buffer, int index, long presentationTimeUs) {
    }

    public void onStopped() {
    }

    public void onBufferReleased(ByteBuffer buffer, int index, long presentationTimeUs) {
    }
}
