/*
 * Storage-side static Context holder: one volatile field shared process-wide, read and replaced
 * through plain static accessors.
 */
package storage;

import android.annotation.SuppressLint;
import android.content.Context;

public class StorageContextHolder {

  @SuppressLint("StaticFieldLeak")
  public static volatile Context context;

  public static Context getContext() {
    return context;
  }

  public static void setContext(Context context) {
    StorageContextHolder.context = context;
  }

}
