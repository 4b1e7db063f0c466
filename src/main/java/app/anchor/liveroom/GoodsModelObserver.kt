/*
 * Observes goods-list resources and, on success only, updates the fragment's goods count and shows
 * the display-window item.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsModel
import com.wellara.eos.basecomponent.http.Status

class GoodsModelObserver(
	private val fragment : AnchorRoomFragment
): Observer<Resource<AnchorGoodsModel>?> {

	override fun onChanged(resource: Resource<AnchorGoodsModel>?) {
		// A null resource and any status other than SUCCESS are ignored.
		if (resource?.status == Status.SUCCESS) {
			val model = resource?.data
			fragment.updateGoodsCount(model?.total)

			// showGoods runs only when a display-window item exists; the count is updated even if
			// total is null.
			val goods = model?.display_windor_info
			if (goods != null) {
				fragment.showGoods(goods)
			}
		}
	}
}
