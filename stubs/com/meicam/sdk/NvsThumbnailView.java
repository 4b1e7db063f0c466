package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the Meicam SDK's thumbnail view: it draws the bitmap handed to it (through the
 * SDK's static setter a).
 */
public class NvsThumbnailView extends View {
    private Bitmap bitmap;

    public NvsThumbnailView(Context context) {
        super(context);
    }

    public static void a(NvsThumbnailView view, Bitmap bitmap) {
        view.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
