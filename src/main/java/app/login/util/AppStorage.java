package app.login.util;

import app.serviceinfo.AppContextHolder;

/**
 * Where the login component keeps its files.
 */
public class AppStorage {

    /**
     * The app's private files folder.
     */
    public static String getRootDir() {
        return AppContextHolder.getAppContext().getFilesDir().getAbsolutePath();
    }
}
