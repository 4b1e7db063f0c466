package app.util;

import java.io.File;

import app.serviceinfo.AppContextHolder;

/**
 * Folders the app stores files in.
 */
public class StoragePaths {

    /**
     * Downloaded update APKs; shared with the installer through the FileProvider (files-path apk/).
     */
    public static File getApkDir() {
        File dir = new File(AppContextHolder.getAppContext().getFilesDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
