package app.image;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.base.utils.android.AndroidUnit;

import g.f.g.c.e_2;
import g.f.k.i.f_2;

/**
 * Sets the view to 14dp height and scales its width to the loaded image's aspect ratio.
 */
public final class AspectRatioListener extends e_2<f_2> {

    private final SimpleDraweeView imageView;

    public AspectRatioListener(SimpleDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(String id, f_2 imageInfo, Animatable animatable) {
        super.a(id, imageInfo, animatable);
        int height = imageInfo.getHeight();
        int width = imageInfo.j();
        // The factor scales the image down to the 14dp row. For example, at density 3, 14dp is
        // 42px, so an 84px-high image gives factor 2 and a stored width of 120 becomes 60.
        float factor = height / AndroidUnit.DP.toPx(14);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (int) (AndroidUnit.DP.toPx(14) + 0.5f);
        // The width is truncated toward zero, while the height is rounded.
        params.width = (int) (width / factor);
        imageView.setLayoutParams(params);
    }
}
