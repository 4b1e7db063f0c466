package anchor.room.goods

import app.api.Resource

class GoodsListObserver(val owner: AnchorRoomImportedGoodsDialogFragment) : android.arch.lifecycle.Observer<Resource<AnchorGoodsModel>> {

    override fun onChanged(resource: Resource<AnchorGoodsModel>?) {
        // Cleared first, so a response without data stops further paging.
        setHasMoreDataField(owner, false)
        resource?.data?.run {
            handleGoodsModel(owner, this)
        } ?: kotlin.run {
            // The empty view appears only when nothing is listed yet. Earlier pages stay when data
            // is null.
            if (owner.adapter?.items!!.size == 0) showEmptyOf(owner)
        }
    }
}
