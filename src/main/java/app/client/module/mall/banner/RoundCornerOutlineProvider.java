package app.client.module.mall.banner;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of the view's bounds with rounded corners of the given radius in pixels.
 */
@TargetApi(21)
public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundCornerOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
