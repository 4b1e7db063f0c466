/*
 * Applies shop-window messages to the room. A message with is_show equal to 1 shows its goods; any
 * other value, or a null message, hides the goods view if it exists.
 */
package app.anchor.liveroom

import com.wellara.eos.anchor.entity.ShopWindowModify
import app.room.msgmodel.GoodsWindowListener

/**
 * shop window listener
 */
class ShopWindowListener constructor(owner: AnchorRoomFragment) : GoodsWindowListener() {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onNewData(modify: ShopWindowModify?) {
        // goods_info is asserted, so a shown window without goods info throws.
        if (modify != null && modify!!.is_show == 1) {
            //橱窗商品信息
            owner.showGoods(modify!!.goods_info!!)
        } else {
            // 关闭橱窗
            if (owner.goodsView != null) {
                owner.goodsView!!.hide()
            }
        }
    }
}
