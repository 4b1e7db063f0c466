/*
 * Runnable that focuses the view and then forces the soft keyboard open for it.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 显示键盘任务
 */
class ShowKeyboardTask(private val view: View) : Runnable {
    override fun run() {
        // Focus comes first because the input method shows only for the focused view.
        view.requestFocus()
        val context = view.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
