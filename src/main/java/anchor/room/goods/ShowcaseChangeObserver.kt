/*
 * Relays a showcase change to the anchor room: when the result carries an item and the parent
 * fragment is an AnchorRoomFragment, the item is posted to that fragment's view model.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorGoodsItem
import android.arch.lifecycle.ViewModelProviders
import app.anchor.liveroom.AnchorRoomFragment
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomViewModel
import app.api.Resource

class ShowcaseChangeObserver(val owner: AnchorRoomImportedGoodsDialogFragment) : android.arch.lifecycle.Observer<Resource<AnchorGoodsItem>> {

    override fun onChanged(resource: Resource<AnchorGoodsItem>?) {
        resource?.run {
            data?.run {
                // The local owner shadows the property; a parent of any other type, or none, drops
                // the item.
                when (val owner = owner.parentFragment) {
                    is AnchorRoomFragment -> ViewModelProviders.of(owner).get(AnchorRoomViewModel::class.java).showcaseChangeLiveData.value = this
                }
            }
        }
    }
}
