/*
 * Saves the crop view's current crop region as an image in the cache image directory and hands the
 * file path to the view. It captures the view's drawing cache, cuts it to the crop rectangle, then
 * compresses and writes it. A failure at either stage shows a toast instead.
 */
package pickphoto.dialog;

import android.graphics.Bitmap;

import cache.storage.CacheDirectories;
import app.util.ToastUtil;

import com.wellara.eos.dalrovel.pickphoto.crop.CropBaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class CropSaveCallback implements Action1<String> {
    public final CropBaseView cropView;

    public CropSaveCallback(CropBaseView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void call(String label) {
        Bitmap bitmap = null;

        try {
            // Turning the drawing cache off and on again discards any earlier cache, so
            // getDrawingCache renders the view as it is now.
            this.cropView.setDrawingCacheEnabled(false);
            this.cropView.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(this.cropView.getDrawingCache());
            // The crop rectangle becomes an offset and a size. With left 10, top 20, right 110 and
            // bottom 70, the region is 100 by 50 pixels starting at (10, 20).
            bitmap = Bitmap.createBitmap(bitmap, this.cropView.cropImageView.getCropLeft(), this.cropView.cropImageView.getCropTop(), this.cropView.cropImageView.getCropRight() - this.cropView.cropImageView.getCropLeft(), this.cropView.cropImageView.getCropBottom() - this.cropView.cropImageView.getCropTop());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            ToastUtil.show("操作失败请稍后重试");
            return;
        }

        // The millisecond timestamp keeps names distinct between saves. A file already holding the
        // name is deleted below before writing.
        String fileName = "t_bak" + System.currentTimeMillis() + ".png";
        File path = CacheDirectories.getImageDir();
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(CacheDirectories.getImageDir(), fileName);
        // The path is assigned only after the file has been written completely.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // The image is written as JPEG at quality 60. A false return from compress becomes an
            // IOException, so it takes the same toast path as a write failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) {
                throw new IOException("compress failed");
            }
            stream.flush();
            stream.close();
            CropBaseView.assignPath(this.cropView, file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("操作失败请稍后重试");
        } finally {
            // Closes the stream when an exception left it open.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
