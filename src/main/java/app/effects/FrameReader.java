package app.effects;

import java.nio.ByteBuffer;

/**
 * Uploads a camera frame into a texture for the effect processing and returns its texture id.
 */
public interface FrameReader {
    /**
     * @param isYuv  the frame is not NV21
     * @param buffer the frame data
     * @param matrix the texture transform, or null
     */
    int readFrame(boolean isYuv, ByteBuffer buffer, float[] matrix);

    int readTexture(int textureId);
}
