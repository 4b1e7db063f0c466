/*
 * Sends each click, with the holder's current position, to its adapter's delete callback when both
 * are set.
 */
package shop.adapter

import android.view.View

class ItemClickListener(val holder: ShopAdapter.ShopGoodsViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.adapter?.onDeleteBtnClick
        listener?.call(v, holder.adapterPosition)
    }
}
