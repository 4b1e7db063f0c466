/*
 * Passes a tap on a row's showcase button to the adapter's onAddShowcaseAction with that row's
 * item and position.
 */
package anchor.room.goods

import android.view.View

class AddShowcaseClickListener(val holder: ImportedGoodsAdapter.ImportedGoodsViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        // A negative adapterPosition means the holder has no row, so the tap is dropped.
        if (position < 0) return
        holder.adapter.onAddShowcaseAction?.invoke(holder.adapter.items[position], position)
    }
}
