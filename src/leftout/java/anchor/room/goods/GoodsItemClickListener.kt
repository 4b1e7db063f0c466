/*
 * Toggles the selection of a tapped goods row. Already-imported items and additions refused by the
 * view's limit check are rejected; otherwise the view's selected-id set and the item's flag change
 * together, the row is redrawn, and the count and select-all listeners are told.
 */
package anchor.room.goods

import android.view.View
import app.util.ToastUtil
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import common.recycler.holder.BaseRecycleViewHolder
import common.recycler.holder.OnItemClickListener

class GoodsItemClickListener(private val recyclerView: AnchorRoomUnImportedGoodsRecyclerView) : OnItemClickListener {
    override fun onItemClick(view: View?, holder: BaseRecycleViewHolder<Any>, position: Int) {
        val data = recyclerView.dataAdapter?.getData()!!
        // Taps on positions past the loaded data are ignored.
        if (position >= data.size) return
        val item = data[position] as AnchorGoodsItem
        if (item.has_import == 1) {
            ToastUtil.show("商品已经导入")
            return
        }

        if (!item.selected) {
            // Only an explicit false blocks the add; a null callback lets it through.
            if (recyclerView.canAddSelectedItem?.invoke() == false) {
                ToastUtil.show("单次商品导入不得超过100条")
                return
            }
            recyclerView.mSelectItems.add(item.goodsId)
        } else {
            recyclerView.mSelectItems.remove(item.goodsId)
        }
        // Set and flag are updated before the listeners run, so the listeners see the new count.
        item.selected = !item.selected
        recyclerView.dataAdapter?.notifyItemChanged(position)

        recyclerView.mOnGoodsCountChangeListener?.invoke()
        recyclerView.updateSelectAllStatus()
    }
}
