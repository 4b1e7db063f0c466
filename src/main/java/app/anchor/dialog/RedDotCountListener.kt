/*
 * Receives unread counts and posts a RedDotUpdateRunnable to the red-dot TextView, so the update
 * runs on that view's UI thread.
 */
package app.anchor.dialog

import android.widget.TextView
import app.im.callback.UnreadCountCallback
import com.wellara.eos.anchor.R

class RedDotCountListener(val sheet: IxrivioDialog) : UnreadCountCallback {
    override fun onUnreadCount(count: Int) {
        sheet.findViewById<TextView>(R.id.txtMsgCountRedDot).post(RedDotUpdateRunnable(this, count))
    }
}
