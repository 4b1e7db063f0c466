/*
 * Keeps one process-wide Context in a public static field that any code can read or replace.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

  /**
   * volatile makes a context set on one thread visible to reads on others; the lint suppression
   * covers holding a Context statically.
   */
  @SuppressLint("StaticFieldLeak")
  public static volatile Context context;

  public static Context getContext() {
    return context;
  }

  public static void setContext(Context context) {
    AppContextHolder.context = context;
  }

}
