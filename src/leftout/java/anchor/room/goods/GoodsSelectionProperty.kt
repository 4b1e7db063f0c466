/*
 * Observable Boolean delegate whose changes are pushed to the list view's status adapter as its
 * has-more state.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GoodsSelectionProperty(private var mLastData: Boolean,
                             initialValue: Boolean,
                             private var mRecyclerView: AnchorRoomUnImportedGoodsRecyclerView
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Called on each set, even one equal to the old value; nothing happens without a status
        // adapter.
        mRecyclerView.statusAdapter?.setHasMore(newValue)
    }
}
