package app.image;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.serviceinfo.AppContextHolder;

/**
 * Saves a bitmap into the system gallery.
 */
public class ImageSaveUtil {

    /**
     * Returns the gallery uri of the saved image, or null when it could not be saved.
     */
    public static String saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return MediaStore.Images.Media.insertImage(AppContextHolder.getAppContext().getContentResolver(),
                bitmap, "eos_" + System.currentTimeMillis(), null);
    }
}
