/*
 * Passes a click on the view's check box to selectAll with the box's current checked state.
 */
package anchor.room.goods.list.ui

import android.view.View
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView

/**
 * 全选框点击：框已随点击切换，按它的新状态全选或取消
 */
class CheckAllClickListener(private val view: AnchorRoomUnImportedGoodsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click does nothing while mCheckBox is null.
        view.mCheckBox?.let {
            view.selectAll(it.isChecked)
        }
    }
}
