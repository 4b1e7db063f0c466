/*
 * Scans the device's JPEG and PNG images and groups them into albums. scanAlbums runs a ScanTask
 * on the IO executor, which queries MediaStore newest first and builds one PhotoAlbum per bucket
 * plus an all-photos album. It then posts ScanResultRunnable to the main looper, so the callback
 * sees the finished list on the UI thread. ScanTask is an inner class and uses this scanner's
 * context and mainHandler.
 */
package app.photopick;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.pickphoto.PhotoAlbum;
import com.wellara.eos.dalrovel.pickphoto.PhotoInfo;
import com.quavatro.ingkee.base.utils.rx.RxExecutors;

import app.serviceinfo.AppContextHolder;
import app.util.CollectionUtils;
import app.camera.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class ImageScanner {
    public static final String TAG = "ImageScanner";
    public Context context;
    /**
     * Bound to the main looper, so results reach the UI thread whichever thread created the
     * scanner.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ScanCallback {
        abstract void onStart();

        abstract void onScanned(ArrayList<PhotoAlbum> albums);
    }

    public ImageScanner(Context context) {
        this.context = context;
    }

    /**
     * onStart runs on the calling thread before the scan begins. The scan itself runs on the IO
     * executor, and onScanned is posted to the main thread. If the scan throws, the exception is
     * printed and onScanned receives an empty list.
     */
    public void scanAlbums(ScanCallback callback) {
        callback.onStart();
        RxExecutors.Io.execute(new ScanTask(callback));
    }

    class ScanTask implements Runnable {
        public ScanCallback callback = null;
        /**
         * Read by ScanResultRunnable on the main thread after run posts it; run does not change it
         * after posting.
         */
        public ArrayList<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
        /**
         * Collects every matched image across buckets; it is added to albums only when at least
         * one bucket was found.
         */
        public PhotoAlbum allAlbum = new PhotoAlbum(AppContextHolder.getString(R.string.pick_photo_all_photos));

        public ScanTask(ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Uri imageUri = Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                cursor = resolver.query(imageUri, null, Images.Media.MIME_TYPE + "=? or " + Images.Media.MIME_TYPE
                        + "=?", new String[] { "image/jpeg", "image/png" }, Images.Media.DATE_MODIFIED + " DESC");

                // group by folder, due to the images cursor are trimed by date DESC,
                // so the query result also are.
                HashMap<String, PhotoAlbum> map = new HashMap<String, PhotoAlbum>();
                // A null cursor throws NullPointerException here, which the catch turns into an
                // empty result.
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
                    String id = cursor.getString(cursor.getColumnIndex(Media._ID));
                    String bucketId = cursor.getString(cursor.getColumnIndex(Media.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));

                    // Because of the DATE_MODIFIED DESC order, the first row seen for a bucket is
                    // its newest image, so it supplies the album's thumbnail id and path.
                    if (!map.containsKey(bucketId)) {
                        PhotoAlbum album = new PhotoAlbum();
                        album.name = bucketName;
                        album.count++;
                        album.thumbnailId = Integer.parseInt(id);
                        album.path = path;

                        PhotoInfo image = new PhotoInfo(Integer.parseInt(id), path);
                        album.photoList.add(image);
                        allAlbum.photoList.add(image);
                        allAlbum.count++;

                        map.put(bucketId, album);
                    } else {
                        PhotoAlbum album = map.get(bucketId);
                        album.count++;
                        PhotoInfo image = new PhotoInfo(Integer.parseInt(id), path);
                        album.photoList.add(image);
                        allAlbum.photoList.add(image);
                        allAlbum.count++;
                    }
                }
                // HashMap iteration order is not fixed, so bucket albums come out in no particular
                // order.
                for (String key : map.keySet()) {
                    albums.add(map.get(key));
                }
                // Suppose bucket A holds two photos and bucket B holds one. The result is [all
                // photos (3), A (2), B (1)], or the same with A and B swapped. The all-photos
                // thumbnail is the newest image of whichever bucket lands first.
                if (!CollectionUtils.isEmpty(albums)) {
                    allAlbum.thumbnailId = albums.get(0).photoList.get(0).thumbnailId;
                    allAlbum.path = albums.get(0).photoList.get(0).path;
                    albums.add(0, allAlbum);
                }
                mainHandler.post(new ScanResultRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
                // Albums built before the failure are discarded, so the callback gets an empty
                // list.
                albums.clear();
                mainHandler.post(new ScanResultRunnable(this));
            } finally {
                FileUtils.closeIO(cursor);
            }
        }
    }
}
