/*
 * Reports an editor action as handled only when its key event is Enter, so other actions keep
 * their default handling.
 */
package app.anchor.prepare

import android.view.KeyEvent
import android.widget.TextView

/**
 * 回车键点击响应事件
 */
class EnterKeyListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
