/*
 * On each goods list emission, calls selectAll(false) on the view before fillData, and passes null
 * data on when the resource is null.
 */
package anchor.room.goods

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsModel
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView

class GoodsListObserver2(private val recyclerView: AnchorRoomUnImportedGoodsRecyclerView): Observer<Resource<AnchorGoodsModel>> {
    override fun onChanged(resource: Resource<AnchorGoodsModel>?) {
        recyclerView.selectAll(false)
        recyclerView.fillData(resource?.data)
    }
}
