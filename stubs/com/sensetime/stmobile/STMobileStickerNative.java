package com.sensetime.stmobile;

import android.content.Context;

/**
 * Stand-in for the SenseTime SDK's sticker renderer: it keeps the current sticker package and its
 * trigger action, reports each rendered sticker to the item callback, and hands the texture back
 * as the output (0 = done).
 */
public class STMobileStickerNative {
    /** Called after a sticker package was rendered into a frame. */
    public interface ItemCallback {
        void processTextureCallback(String materialName, int status);
    }

    /** Trigger bit a sticker asks the detector for (face detection). */
    public static final long TRIGGER_FACE = 1L;

    private static ItemCallback itemCallback;

    private boolean created;
    private String sticker;
    private int stickerId;

    public static void setCallback(ItemCallback callback) {
        itemCallback = callback;
    }

    public int createInstance(Context context) {
        created = true;
        return 0;
    }

    public int addSticker(String path) {
        sticker = path;
        return ++stickerId;
    }

    public int changeSticker(String path) {
        sticker = path;
        return 0;
    }

    public int removeSticker(int id) {
        if (id == stickerId) {
            sticker = null;
        }
        return 0;
    }

    public long getTriggerAction() {
        return sticker == null || sticker.isEmpty() ? 0L : TRIGGER_FACE;
    }

    public int processTexture(int textureIn, com.sensetime.stmobile.model.STHumanAction humanAction, int rotate, int frontRotate, int width, int height,
                              boolean needsMirror, Object inputParams, int textureOut) {
        if (!created) {
            return -1;
        }
        if (sticker != null && itemCallback != null) {
            itemCallback.processTextureCallback(sticker, 0);
        }
        return 0;
    }

    public void destroyInstance() {
        created = false;
        sticker = null;
    }
}
