/*
 * Observable Boolean property that, after each write, passes the value to setHasMore on the list
 * view's status adapter.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GoodsEditableProperty(private var mLastData: Boolean,
                            initialValue: Boolean,
                            private var mRecyclerView: AnchorRoomUnImportedGoodsRecyclerView
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Runs even when the value is unchanged, since ObservableProperty calls afterChange on
        // every set.
        mRecyclerView.statusAdapter?.setHasMore(newValue)
    }
}
