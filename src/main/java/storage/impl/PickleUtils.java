/*
 * Static helpers over the default Pickle from Pickles for reading, writing and deleting stored
 * objects by name, plus helpers that compute storage directories from the app context. Read and
 * write failures are swallowed: reads yield null and writes silently do nothing. Writes with an
 * empty name or null data, and deletes with an empty name, return early.
 */
package storage.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obronix.common.pickle.impl.Pickles;

import app.config.AppConfigService;
import app.serviceinfo.AppContextHolder;
import service.registry.ServiceRegistry;

import java.io.File;

public class PickleUtils {
  public static final String PICKLE_CLASS_NAME = Pickles.class.getName();

  /**
   * Returns null both when nothing is stored and when load throws, so callers cannot tell the two
   * apart.
   */
  public static <T> T readPickle(String fileName, Class<T> clazz) {
    T objectPickle = null;
    try {
      objectPickle = Pickles.getDefaultPickle().load(fileName, clazz);
    } catch (Exception e) {

    }
    return objectPickle;
  }


  /**
   * Prefers the app-specific external files directory when external storage reports mounted and
   * that directory exists; otherwise uses the internal files directory. An exception while reading
   * the storage state counts as unmounted.
   */
  public static String getStorageDir() {
    String path = null;
    boolean sdCardMounted = false;
    try {
      sdCardMounted = Environment.MEDIA_MOUNTED.equals(
          Environment.getExternalStorageState());
    } catch (Exception ignored) {
    }
    // A null app context here would throw NullPointerException at the first getExternalFilesDir or
    // getFilesDir call.
    Context context = AppContextHolder.getAppContext();
    if (sdCardMounted) {
      File fileDir = context.getExternalFilesDir(null);
      if (fileDir != null) {
        path = fileDir.getAbsolutePath();
      }
    }
    if (path == null) {
      File fileDir = context.getFilesDir();
      path = fileDir.getAbsolutePath();
    }
    return path;
  }

  public static void deletePickle(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return;
    }
    Pickles.getDefaultPickle().remove(fileName);
    // fileName is also treated as a file path; a relative name resolves against the process
    // working directory.
    File file = new File(fileName);
    if (file.exists() && file.isFile()) {
      file.delete();
    }
  }

  /**
   * Synchronized on the class, which serializes writes with each other only; reads and deletes
   * take no lock.
   */
  public static synchronized void writePickle(String fileName, Object data) {
    if (TextUtils.isEmpty(fileName) || data == null) {
      return;
    }
    try {
      Pickles.getDefaultPickle().save(fileName, data);
    } catch (Exception ignored) {
    }
  }

  public static String getPickleRootDir() {
    // environment 2 keeps its pickles in a separate "Test" directory
    String path = ServiceRegistry.getInstance().get(AppConfigService.class).getEnvType() == 2 ?
        AppContextHolder.getAppContext().getApplicationInfo().name.concat("Test")
        : AppContextHolder.getAppContext().getApplicationInfo().name;

    // E.g. a storage dir of /data/x/files and a name of MyApp in environment 2 give
    // /data/x/files/MyAppTest/.
    return getStorageDir() + File.separator + path + File.separator;
  }
}
