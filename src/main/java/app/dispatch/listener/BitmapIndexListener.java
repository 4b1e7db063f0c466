/*
 * Callback handed an int named width and a Bitmap.
 */
package app.dispatch.listener;

import android.graphics.Bitmap;

public interface BitmapIndexListener {
    void onBitmap(int width, Bitmap diff);
}
