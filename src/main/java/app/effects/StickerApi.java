package app.effects;

/**
 * Control-side calls of the effect processor: stickers and gifts, beauty and filter settings,
 * tracking and render switches.
 */
public interface StickerApi {
    void setEffectListener(EffectListener effectStatusListener);

    int addCommonGift(String gift);

    void selectCommonGift(String gift);

    void selectSpineGift(String gift);

    void removeCommonGift(int id);

    long getFaceStickerTrigger();

    long getHandStickerTrigger();

    float[] getBeautyParamsCopy();

    void setBeautyParam(int index, float value);

    void setBeautyEnabled(boolean beautyEnabled);

    void setFilterEnabled(boolean filterEnabled);

    void setPendingFilterStyle(String pendingFilterStyle);

    void setPendingFilterStrengthValue(float pendingStrength);

    void setTrackModelPath(String trackModelPath);

    boolean isTrackerReady();

    void setTrackerReadyFlag(boolean readyFlag);

    boolean isStickerRenderEnabled();

    boolean isStickerRenderActive();

    void setRenderOpened(boolean renderOpened);

    void setRenderMode(boolean renderMode);

    void setPreviewEnabled(boolean previewEnabled);

    /**
     * Base of the implementations: without a sticker renderer there is no trigger action (0).
     */
    abstract class StickerApiBase implements StickerApi {
        @Override
        public long getFaceStickerTrigger() {
            return 0L;
        }

        @Override
        public long getHandStickerTrigger() {
            return 0L;
        }
    }
}
