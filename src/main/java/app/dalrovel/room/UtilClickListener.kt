/*
 * Forwards a click to the bottom action view's onUtilClicked callback, and skips it when that
 * callback is null.
 */
package app.dalrovel.room

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.room.BottomActionView

class UtilClickListener(val bottomActionView: BottomActionView) : ViolentClickListener() {

    override fun click(v: View) {
        bottomActionView.onUtilClicked?.invoke(v)
    }
}
