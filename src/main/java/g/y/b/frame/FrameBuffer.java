/*
 * Holds one frame's data and extra buffers plus layout fields; construction starts offset and
 * timestamp at zero and dirty false.
 */
package g.y.b.frame;

import java.nio.ByteBuffer;

public class FrameBuffer {
    public ByteBuffer data;
    public ByteBuffer extraData;
    public int stride;
    public int size;
    public int offset;
    public int timestamp;
    public boolean dirty;

    public FrameBuffer() {
        offset = 0;
        timestamp = 0;
        dirty = false;
    }
}
