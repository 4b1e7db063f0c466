package app.util

import android.app.Dialog

/**
 * Dialog 显示与关闭，只在宿主存活时操作
 */
object DialogUtils {

    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing && ContextUtils.isContextAlive(dialog.context)) {
            dialog.show()
        }
    }

    /**
     * A null dialog, one not showing, or one whose activity is destroyed is left alone.
     */
    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && ContextUtils.asActivity(dialog.context)?.isDestroyed != true) {
            dialog.dismiss()
        }
    }
}
