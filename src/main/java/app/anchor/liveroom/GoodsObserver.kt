/*
 * Observes single goods items and shows each non-null one in the fragment; null updates are
 * dropped.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import com.wellara.eos.anchor.goods.AnchorGoodsItem

class GoodsObserver(
	private val fragment : AnchorRoomFragment
): Observer<AnchorGoodsItem?> {
	override fun onChanged(goods: AnchorGoodsItem?) {
		if (goods != null) {
			fragment.showGoods(goods)
		}
	}
}
