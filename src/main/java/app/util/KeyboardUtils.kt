/*
 * Hides the soft keyboard for a view's window and clears the view's focus, or shows the keyboard
 * by posting a ShowKeyboardTask to the view.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 键盘工具类
 */
object KeyboardUtils {
    
    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val context = view.context
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.let {
            // Flags 0 puts no HIDE_ restriction on hiding; focus is cleared only when the service
            // is available.
            it.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }
    
    /**
     * 显示键盘
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        // Deferred through the view's message queue rather than run immediately.
        view.post(ShowKeyboardTask(view))
    }
}
