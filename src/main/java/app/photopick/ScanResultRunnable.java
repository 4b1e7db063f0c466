/*
 * Main-thread delivery step for ImageScanner.ScanTask: when run, it reads the task's callback and
 * albums and passes the list to onScanned, including an empty list after a failure.
 */
package app.photopick;

import com.wellara.eos.dalrovel.pickphoto.PhotoAlbum;

import java.util.ArrayList;

public class ScanResultRunnable implements Runnable {
    public final ImageScanner.ScanTask task;

    public ScanResultRunnable(ImageScanner.ScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageScanner.ScanCallback callback = task.callback;
        ArrayList<PhotoAlbum> albums = task.albums;
        callback.onScanned(albums);
    }
}
