/*
 * Bitmap helpers that write a bitmap to a file, test whether a bitmap is empty, convert NV21
 * camera preview bytes to a Bitmap through an in-memory JPEG, and re-encode a bitmap as JPEG at
 * falling quality. The three shorter saveBitmap overloads turn a path into a File and default
 * recycle to false. They all end in the four-argument version.
 */
package app.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 关于bitmap的操作类
 */
public class BitmapUtils {

    public static boolean saveBitmap(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return saveBitmap(src, FileUtils.getFileByPath(filePath), format, false);
    }

    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format) {
        return saveBitmap(src, file, format, false);
    }

    public static boolean saveBitmap(Bitmap src, String filePath, Bitmap.CompressFormat format,
            boolean recycle) {
        return saveBitmap(src, FileUtils.getFileByPath(filePath), format, recycle);
    }

    /**
     * 保存bitmap到指定路径
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format,
            boolean recycle) {
        // Returns false without writing when the bitmap is null or has a zero dimension, or when
        // FileUtils cannot create or find the target file.
        if (BitmapUtils.isEmpty(src) || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        System.out.println(src.getWidth() + ", " + src.getHeight());
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest setting, and lossless formats such as PNG ignore it. The
            // boolean from compress becomes the method's result.
            ret = src.compress(format, 100, os);
            // The bitmap is recycled only after compress has finished, so its pixels stay valid
            // while they are written. The isRecycled check avoids recycling it a second time.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and IOException so the stream gets closed. os is still null
            // here if opening the FileOutputStream threw.
            FileUtils.closeIO(os);
        }
        return ret;
    }
    /**
     * 判断bitmap是否为null或者大小为0
     */
    public static boolean isEmpty(Bitmap src) {
        // A bitmap of 0x0 or 100x0 counts as empty, the same as null.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 将nv21格式的图片数据转换为bitmap
     * @param data nv21数据
     * @param width 预览尺寸的宽
     * @param height 预览尺寸的高
     */
    public static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        //转换为yuv格式
        YuvImage yUvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        // The NV21 length is only an initial capacity; the stream grows if the JPEG is larger.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        //进行压缩
        boolean ret = yUvImage
                .compressToJpeg(new Rect(0, 0, width, height), 100,
                        stream);
        // compressToJpeg reports failure by returning false. The method then returns null instead
        // of decoding an incomplete buffer.
        if (!ret) {
            return null;
        }
        //拿到编码后的jpeg数据
        byte[] jpegData = stream.toByteArray();
        //解码为bitmap
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
    }

    /**
     * 将bitmap的大小压缩到maxSize以内，单位kb
     * @param source 原始的bitmap
     * @param maxSize 最终压缩的大小
     */
    public static Bitmap compressToMaxSize(Bitmap source, int maxSize) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // After the first pass at quality 100, each loop pass re-encodes 10 lower: 90, 80 and so
        // on down to 0.
        int quality = 90;
        // maxSize is in KB, so maxSize 200 is compared against 204800 bytes. The loop stops when
        // the encoding fits. After the quality-0 attempt, quality becomes -10 and the loop ends.
        while (stream.size() > maxSize * 1024 && quality >= 0) {
            stream.reset();
            source.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 10;
        }
        return source;
    }

}
