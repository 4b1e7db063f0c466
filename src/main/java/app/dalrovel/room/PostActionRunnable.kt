/*
 * When run, applies a posted unread count to the bottom action view's message red dot.
 */
package app.dalrovel.room

import com.wellara.eos.dalrovel.room.BottomActionView

class PostActionRunnable(val owner: BottomActionCallback, val index: Int) : Runnable {

    override fun run() {
        BottomActionView.setMsgRedDot(owner.bottomActionView, index)
    }
}
