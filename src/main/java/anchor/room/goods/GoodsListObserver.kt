/*
 * Handles one goods page result for the dialog fragment: it clears both paging flags, then either
 * fills the list or shows the empty state.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorGoodsModel
import app.api.Resource

class GoodsListObserver(val owner: AnchorRoomImportedGoodsDialogFragment) : android.arch.lifecycle.Observer<Resource<AnchorGoodsModel>> {

    override fun onChanged(resource: Resource<AnchorGoodsModel>?) {
        owner.mDataLoading = false
        owner.mHasMoreData = false
        resource?.data?.run {
            owner.fillData(this)
        } ?: kotlin.run {
            // With no data, the empty view appears only when no earlier items are listed.
            if (owner.mAdapter?.items!!.size == 0) owner.showEmpty()
        }
    }
}
