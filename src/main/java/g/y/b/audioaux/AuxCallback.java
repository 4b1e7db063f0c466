/*
 * Supplies a FrameBuffer of auxiliary audio for a requested size.
 */
package g.y.b.audioaux;

import g.y.b.frame.FrameBuffer;

public interface AuxCallback {
    FrameBuffer onAuxCallback(int size);
}
