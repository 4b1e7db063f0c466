/*
 * Forwards a click to the anchor info view's onToPersonClicked callback, and does nothing when
 * that callback is null.
 */
package app.dalrovel.room

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.room.AnchorInfoView

class AnchorInfoClickListener(val anchorInfoView: AnchorInfoView) : ViolentClickListener() {

    override fun click(v: View) {
        anchorInfoView.onToPersonClicked?.invoke(v)
    }
}
