package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap sizing and compression.
 */
public class BitmapUtil {

    /**
     * The largest power of two that keeps both sides of the decoded image at least the requested
     * size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * JPEG bytes of the bitmap no larger than maxKb kilobytes: the quality is lowered first, then
     * the picture is scaled down. Null for a null bitmap.
     */
    public static byte[] compress(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        long limit = maxKb * 1024L;
        Bitmap current = bitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 100;
        current.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (stream.size() > limit) {
            if (quality > 10) {
                quality -= 10;
            } else {
                int width = Math.max(1, (int) (current.getWidth() * 0.8f));
                int height = Math.max(1, (int) (current.getHeight() * 0.8f));
                if (width == current.getWidth() && height == current.getHeight()) {
                    break;
                }
                current = Bitmap.createScaledBitmap(current, width, height, true);
            }
            stream.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return stream.toByteArray();
    }
}
