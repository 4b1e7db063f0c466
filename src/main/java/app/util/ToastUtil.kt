/*
 * Each show is handed to MainThreadHandler.runOnMainThread, and text toasts are built with the
 * application context.
 */
package app.util

import android.widget.Toast
import app.serviceinfo.AppContextHolder
import media.util.async.MainThreadHandler

/**
 * Toast工具类，可在任意线程调用
 */
object ToastUtil {

    /**
     * 短时显示，空文本不显示
     */
    @JvmStatic
    fun show(msg: CharSequence?) {
        // Whitespace-only text is not empty, so it is still shown.
        if (msg.isNullOrEmpty()) {
            return
        }
        MainThreadHandler.getInstance().runOnMainThread {
            Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun show(toast: Toast) {
        MainThreadHandler.getInstance().runOnMainThread { toast.show() }
    }
}
