/*
 * Forwards clicks to the prepare view's onBeautyAction but ignores them while mIsStartCountDown is
 * set. PrepareActionRunnable clears that flag.
 */
package app.anchor.dialog

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.anchor.widget.RoomPrepareView

class BeautyClickListener(val prepareView: RoomPrepareView) : ViolentClickListener() {
    override fun click(v: View) {
        if (prepareView.mIsStartCountDown) {
            return
        }

        prepareView.onBeautyAction?.invoke(v)
    }
}
