/*
 * Holds up to four plane buffers with per-plane strides and counts.
 */
package g.y.b.frame;

import java.nio.ByteBuffer;

public class FramePlanes {
    public ByteBuffer[] planes = new ByteBuffer[4];
    public int[] planeStrides = new int[4];
    public int planeSize;
    public int planeCount;
}
