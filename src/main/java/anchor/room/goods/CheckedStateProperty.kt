/*
 * A delegated Boolean property that copies each assignment into the host dialog's adapter hasMore
 * flag.
 */
package anchor.room.goods

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 选择状态改变
 */
class CheckedStateProperty(private val owner: Any,
                           initialValue: Boolean,
                           private val host: AnchorRoomImportedGoodsDialogFragment) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Runs after every assignment, even when the value is unchanged; nothing is written when the
     * host has no adapter.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        host.mAdapter?.hasMore = newValue
    }
}
