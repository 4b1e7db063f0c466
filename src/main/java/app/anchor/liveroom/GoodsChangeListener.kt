/*
 * Pushes a goods price change to the room: the goods view, if present, and the fragment's own
 * price refresh both get the same id and price.
 */
package app.anchor.liveroom

import com.wellara.eos.anchor.entity.ModifyGoods
import app.room.msgmodel.GpuGoodsListener

/**
 * Gpu goods listener
 */
class GoodsChangeListener constructor(owner: AnchorRoomFragment) : GpuGoodsListener() {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onNewData(goods: ModifyGoods?) {
        // A null message, id or price throws here before either update runs.
        owner.goodsView?.updatePrice(goods?.goods_id!!, goods?.shop_price!!)
        owner.refreshPrice(goods?.goods_id!!, goods?.shop_price!!)
    }
}
