/*
 * Opens the anchor goods list from the prepare screen, passing along the activity's store and mall
 * goods lists.
 */
package app.anchor.prepare

import android.view.View
import com.wellara.eos.anchor.goods.AnchorGoodsListActivity2
import com.wellara.eos.anchor.prepare.PrepareRoomActivity

/**
 * 商品入口点击响应事件
 */
class GoodsClickListener constructor(val activity: PrepareRoomActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        AnchorGoodsListActivity2.start(activity, activity.storeGoodsList, activity.mallGoodsList)
    }
}
