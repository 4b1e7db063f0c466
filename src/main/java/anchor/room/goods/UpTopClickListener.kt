/*
 * Passes a tap on a row's top button to the adapter's onUpTopAction with that row's item and
 * position, ignoring holders without a row.
 */
package anchor.room.goods

import android.view.View

class UpTopClickListener(val holder: ImportedGoodsAdapter.ImportedGoodsViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position < 0) return
        holder.adapter.onUpTopAction?.invoke(holder.adapter.items[position], position)
    }

}
