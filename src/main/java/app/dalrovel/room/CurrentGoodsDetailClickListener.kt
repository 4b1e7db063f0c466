/*
 * Forwards a click to the current goods view's detailAction callback; when that callback is null,
 * the click does nothing.
 */
package app.dalrovel.room

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.room.CurrentGoodsView

class CurrentGoodsDetailClickListener(val currentGoodsView: CurrentGoodsView) : ViolentClickListener() {

    override fun click(v: View) {
        currentGoodsView.detailAction?.invoke(v)
    }
}
