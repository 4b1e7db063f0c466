/*
 * Posts each unread count to the bottom action view, so the red dot updates on the UI thread.
 */
package app.dalrovel.room

import app.im.callback.UnreadCountCallback
import com.wellara.eos.dalrovel.room.BottomActionView

class BottomActionCallback(val bottomActionView: BottomActionView) : UnreadCountCallback {

    override fun onUnreadCount(count: Int) {
        bottomActionView.post(PostActionRunnable(this, count))
    }
}
