/*
 * Zips log directories on an IO thread and hands the zip to the file upload service, keeping at
 * most one upload at a time. upload cancels the previous one through release. pack and add build
 * the archive in the cache directory, and the zip is deleted when the upload ends or is cancelled.
 */
package com.quavatro.ingkee.log.upload.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.upload.UploadRequest;
import app.upload.UploadUrlParser;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Uploads the app's log directories: the files under the given directories are packed into one
 * zip named after the upload key and the user, which goes to the file service. release stops an
 * upload that is still running.
 */
public class IKLogUploadManager {

    private static final IKLogUploadManager INSTANCE = new IKLogUploadManager();

    private Subscription subscription;

    public static IKLogUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void upload(final Context context, final String key, final String uid, final List<String> dirs) {
        // Cancelling first means a new call replaces a running upload instead of running beside
        // it; unsubscribing also deletes that upload's zip through doOnUnsubscribe.
        release();
        // fromCallable defers pack until subscription, and subscribeOn moves it to an IO thread,
        // so upload returns at once. Results and errors both go to empty handlers, so a failed
        // pack or upload ends quietly.
        subscription = Observable.fromCallable(() -> pack(context, key, uid, dirs))
                .subscribeOn(Schedulers.io())
                .flatMap(zip -> UploadUrlParser.getInstance().upload(new UploadRequest(zip.getAbsolutePath()))
                        .doOnTerminate(zip::delete)
                        .doOnUnsubscribe(zip::delete))
                .subscribe(rsp -> {
                }, error -> {
                });
    }

    public synchronized void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private File pack(Context context, String key, String uid, List<String> dirs) throws IOException {
        // With key "crash" and uid "42", the file is log_crash_42_<current millis>.zip; the
        // timestamp keeps successive files apart.
        File zip = new File(context.getCacheDir(), "log_" + key + "_" + uid + "_" + System.currentTimeMillis() + ".zip");
        // try-with-resources closes the zip stream, writing the archive's directory, even when
        // adding a file fails.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String dir : dirs) {
                File root = new File(dir);
                // Entries start with each directory's own name, so a file a.txt under /x/logs/sub
                // becomes logs/sub/a.txt.
                add(out, root, root.getName());
            }
        }
        return zip;
    }

    private void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable directory, which then adds nothing.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        // Paths that are neither a directory nor a regular file, such as a missing directory in
        // dirs, add nothing.
        if (!file.isFile()) {
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
