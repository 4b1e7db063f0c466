/*
 * Resizes a SimpleDraweeView once its final image arrives. The height is fixed at 14dp converted
 * to pixels, and the width is scaled by the same ratio as the image's height.
 */
package app.image;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import app.util.ContextUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Sets the view to 14dp height and scales its width to the loaded image's aspect ratio.
 */
public final class AspectRatioListener extends BaseControllerListener<ImageInfo> {

    private final SimpleDraweeView imageView;

    public AspectRatioListener(SimpleDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        int height = imageInfo.getHeight();
        int width = imageInfo.getWidth();
        // The factor is image pixels per view pixel. For example, an 84px-tall, 200px-wide image
        // with 14dp at density 3 (42px) gives a factor of 2, so the width becomes 100.
        float factor = height / ContextUtils.dp2px(14);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Adding 0.5 before the int cast rounds the height to the nearest pixel instead of
        // truncating.
        params.height = (int) (ContextUtils.dp2px(14) + 0.5f);
        params.width = (int) (width / factor);
        imageView.setLayoutParams(params);
    }
}
