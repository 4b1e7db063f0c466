/*
 * On click, expands the current goods panel, the reverse of the hide listener: it shows the
 * container, hides the show text, and then calls showAction.
 */
package app.dalrovel.room

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import app.ui.listener.ViolentClickListener
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.room.CurrentGoodsView

class CurrentGoodsShowClickListener(val currentGoodsView: CurrentGoodsView) : ViolentClickListener() {

    override fun click(v: View) {
        currentGoodsView.findViewById<ConstraintLayout>(R.id.widget_current_goods_con).visibility = View.VISIBLE
        currentGoodsView.findViewById<TextView>(R.id.widget_current_goods_show).visibility = View.GONE
        // This is called only after both visibility changes, so the callback sees the expanded
        // state.
        currentGoodsView.showAction?.invoke(v)
    }
}
