package g.y.b.frame;

import java.nio.ByteBuffer;

/**
 * for playing
 *
 */
public class FrameInfo {
    /**
     * flag
     */
    public static final class FrameFlags {
        /**
         * The flag of key frame
         */
        public static final int FLAG_KEY = 0x1001;
        /**
         * The flag of config frame
         */
        public static final int FLAG_CONFIG = 0x1003;
    }


    /**
     * Data block data，Allocation by sdk, data should be copy in the callback
     */
    public ByteBuffer buffer;
    /**
     * data block length
     */
    public int length;
    /**
     * format
     */
    public int format;
    /**
     * frame rate
     */
    public double frameRate;
    /**
     * the width of the source picture
     */
    public int width;
    /**
     * The Height of the source picture，
     */
    public int height;
    /**
     * image width byte width，Not necessarily the same With image width, may be bigger than picture width
     */
    public int stride;
    /**
     * flag,it may be FrameFlags.FLAG_KEY
     */
    public int flags;
    /**
     * rotation defaults to 0 like every int field here. buffer is filled per callback and must be
     * copied before the callback returns.
     */
    public int rotation;
}
