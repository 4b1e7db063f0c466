/*
 * On click, collapses the current goods panel: it hides the goods container, shows the text that
 * reopens it, and then invokes hideAction.
 */
package app.dalrovel.room

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.room.CurrentGoodsView

class CurrentGoodsHideClickListener(val currentGoodsView: CurrentGoodsView) : ViolentClickListener() {

    override fun click(v: View) {
        currentGoodsView.findViewById<ConstraintLayout>(R.id.widget_current_goods_con).visibility = View.GONE
        currentGoodsView.findViewById<TextView>(R.id.widget_current_goods_show).visibility = View.VISIBLE
        // This runs after the visibility swap, so the callback sees the panel already hidden.
        currentGoodsView.hideAction?.invoke(v)
    }
}
