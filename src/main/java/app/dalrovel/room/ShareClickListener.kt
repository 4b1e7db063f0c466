/*
 * Forwards a click to the bottom action view's onShareClicked callback, and skips it when that
 * callback is null.
 */
package app.dalrovel.room

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.room.BottomActionView

class ShareClickListener(val bottomActionView: BottomActionView) : ViolentClickListener() {
    override fun click(v: View) {
        bottomActionView.onShareClicked?.invoke(v)
    }
}
