/*
 * Toggles the view's select-all checkbox and applies its new state to the items; with no checkbox
 * the click does nothing.
 */
package anchor.room.goods

import android.view.View
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView

/**
 * 选择全部点击监听器
 */
class SelectAllClickListener(private val view: AnchorRoomUnImportedGoodsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.mCheckBox?.let {
            it.isChecked = !it.isChecked
            view.selectAll(it.isChecked)
        }
    }
}
