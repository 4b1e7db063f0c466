package app.effects;

import com.eagle.FaceDetect;
import com.sensetime.stmobile.model.STHumanAction;

import java.nio.ByteBuffer;

/**
 * Frame-side calls of the effect processor: set-up from the camera's frame parameters and GL
 * context, detection, and the per-frame beauty, filter and sticker passes.
 */
public interface ProcessorApi {
    void onInitParams(FrameParams params);

    void onInitOpenGl(FrameParams params);

    void onInitCommonCtx(FrameParams params);

    void onRenderStateChanged(RenderStateListener renderStateListener);

    void onFrameReady(int textureId);

    void onOrientationChanged(int orientation, int displayRotation);

    STHumanAction detectHumanAction(byte[] imageData);

    STHumanAction getHumanActionResult();

    void setHumanActionDetectFlag(boolean humanActionDetectFlag);

    boolean isBeautyReady();

    boolean isFilterActive();

    boolean isStickerOrFilterActive();

    int processYuvBuffer(ByteBuffer buffer);

    int processBeautyTexture(int textureId);

    int processFilterTexture(int textureId);

    int processBuffer(ByteBuffer buffer, boolean enableBeauty, boolean enableFilter);

    int processBytes(byte[] data, int textureId, boolean isTexture);

    int processBytesWithHumanAction(byte[] data, int textureId);

    int processFaceDetect(FaceDetect faceDetect, int textureId);

    void release();

    /**
     * Base of the implementations.
     */
    abstract class ProcessorApiBase implements ProcessorApi {
    }
}
