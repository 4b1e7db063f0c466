package storage.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obronix.common.pickle.impl.Pickles;

import core.client.components.config.api.AppConfigService;
import storage.StorageContextHolder;
import core.framework.service.locator.ServiceLocator;

import java.io.File;

public class PickleUtils {
  public static final String PICKLE_CLASS_NAME = Pickles.class.getName();

  public static Object readPickle(String fileName, Class<?> clazz) {
    Object objectPickle = null;
    try {
      objectPickle = Pickles.getDefaultPickle().load(fileName, clazz);
    } catch (Exception e) {

    }
    return objectPickle;
  }


  public static String getStorageDir() {
    String path = null;
    boolean sdCardMounted = false;
    try {
      sdCardMounted = Environment.MEDIA_MOUNTED.equals(
          Environment.getExternalStorageState());
    } catch (Exception ignored) {
    }
    Context context = StorageContextHolder.getContext();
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
    File file = new File(fileName);
    if (file.exists() && file.isFile()) {
      file.delete();
    }
  }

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
    String path = ServiceLocator.getInstance().getService(AppConfigService.class).getEnvironment() == 2 ?
        StorageContextHolder.getContext().getApplicationInfo().name.concat("Test")
        : StorageContextHolder.getContext().getApplicationInfo().name;

    return getStorageDir() + File.separator + path + File.separator;
  }
}
