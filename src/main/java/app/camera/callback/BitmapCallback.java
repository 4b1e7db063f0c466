/*
 * Callback interface through which a caller is handed one Bitmap.
 */
package app.camera.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    public void onBitmap(Bitmap bitmap);
}
