/*
 * Boolean delegated property whose every assignment, including one that repeats the old value, is
 * passed to the recycler view's status adapter through setHasMore.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GoodsAllowAddProperty(private var mLastData: Boolean,
                            initialValue: Boolean,
                            private var mRecyclerView: AnchorRoomUnImportedGoodsRecyclerView
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // A null statusAdapter makes this a no-op; the old value is ignored.
        mRecyclerView.statusAdapter?.setHasMore(newValue)
    }
}
