package app.effects;

/**
 * Hears when sticker rendering is switched on and off.
 */
public interface RenderStateListener {
    void onStRenderOpened();

    void onStRenderClosed();
}
