package lib.widget.common.ui.titlebar.helper;

import android.view.View;

/**
 * Dims a title bar button while it is pressed.
 */
public class AlphaViewHelper {

    public static final float PRESSED_ALPHA = 0.5f;

    private final float normalAlpha;

    public AlphaViewHelper(View target) {
        normalAlpha = target.getAlpha();
    }

    public void applyPressed(View target, boolean pressed) {
        target.setAlpha(pressed ? PRESSED_ALPHA : normalAlpha);
    }
}
