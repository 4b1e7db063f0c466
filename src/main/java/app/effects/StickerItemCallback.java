/*
 * Reports each native sticker texture result to SenseEffectProcessor's listener through
 * onStickerProcessed.
 */
package app.effects;

import com.sensetime.stmobile.STMobileStickerNative;

/**
 * Passes the renderer's per-sticker result to the processor's effect listener.
 */
public class StickerItemCallback implements STMobileStickerNative.ItemCallback {
    public final SenseEffectProcessor processor;

    public StickerItemCallback(SenseEffectProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void processTextureCallback(String materialName, int status) {
        // The result is dropped when the processor has no listener.
        if (processor.listener != null) {
            // Every result sent from here carries the fixed type -10000.
            processor.listener.onStickerProcessed(-10000, materialName, status);
        }
    }
}
