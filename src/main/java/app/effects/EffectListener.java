package app.effects;

/**
 * Results of the SenseTime effect processing: init results, stickers, gifts, filter, hand
 * actions and processed textures.
 */
public interface EffectListener {
    void onBeautyInit(String tag, int result);

    void onFilterInit(String tag, int result);

    void onStickerInit(int type, String tag, int result);

    void onGiftResult(int type, String gift, int result);

    void onStickerProcessed(int type, String sticker, int result);

    void onHandActionResult(int type, String sticker, long action);

    void onFilterChanged(String style, float strength);

    void onTextureProcessed(int result);
}
