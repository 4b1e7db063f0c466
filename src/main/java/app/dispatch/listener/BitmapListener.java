/*
 * Single-method callback handed a Bitmap, returning nothing.
 */
package app.dispatch.listener;

import android.graphics.Bitmap;

/**
 * bitmap生成回调
 */
public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);
}
