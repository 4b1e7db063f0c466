package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as shown. The callback hears each change
 * with the keyboard's height (0 when hidden).
 */
class SoftKeyboardWatcher(activity: Activity?, private val callback: Callback) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface Callback {
        fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int)
    }

    private val rootView = activity?.window?.decorView
    private var visible = false

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    /** Stops watching; call when the owner of this watcher goes away. */
    fun release() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val root = rootView ?: return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.height
        val keyboardHeight = height - frame.bottom
        val nowVisible = height > 0 && keyboardHeight > height / 4
        if (nowVisible != visible) {
            visible = nowVisible
            callback.onKeyboardVisibilityChanged(nowVisible, if (nowVisible) keyboardHeight else 0)
        }
    }
}
