package com.wellara.eos.dalrovel.pickphoto.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.wellara.eos.dalrovel.R;

import app.image.BitmapUtil;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * the crop view to show data.
 */

public class CropUriDataView extends CropBaseView {
    public Uri mUri;
    public File imageFile;


    public CropUriDataView(Context context) {
        super(context);
    }


    private Bitmap decodeSampledBitmap(Uri imageUri, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            final ContentResolver resolver = getContext().getContentResolver();


            options.inJustDecodeBounds = true;
            InputStream boundsStream = new BufferedInputStream(resolver.openInputStream(imageUri), 16 * 1024);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                boundsStream.close();
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);

            InputStream imageStream = new BufferedInputStream(resolver.openInputStream(imageUri), 16 * 1024);
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            } finally {
                imageStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void finishWithResult() {

        Bitmap img = null;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        try {
            img = decodeSampledBitmap(mUri, screenWidth, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //解析失败
        if (img == null) {
            ToastUtil.show(AppContextHolder.getString(R.string.pick_photo_fail));
            return;
        }
        int exifInfo = readExifRotation(imageFile.getAbsolutePath());
        img = rotateBitmap(exifInfo, img);

        cropImageView.setImageBitmap(img);
    }

    /**
     * 设置数据
     *
     * @param file
     */
    public void setData(File file) {
        imageFile = file;
        mUri = Uri.fromFile(imageFile);
    }


    private int readExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = -1;
        if (exif != null) {
            orientation = exif.getAttributeInt("Orientation", -1);
            if (orientation != -1) {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    return 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    return 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    return 270;
                }
            }
        }
        return 0;
    }


    private Bitmap rotateBitmap(int screenRotation, @NonNull Bitmap img) {
        Matrix matrix = new Matrix();
        matrix.setRotate(screenRotation, img.getWidth() / 2, img.getHeight() / 2);
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }

}
