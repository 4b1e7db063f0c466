/*
 * A delegated property that treats each assigned value as a Boolean and copies it to the
 * ShopActivity adapter's hasMore flag when an adapter exists.
 */
package app.user.shop

import com.wellara.eos.userpagecomponent.activity.ShopActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ShopPropertyObserver(val initialValue: Any, value: Any, val activity: ShopActivity) : ObservableProperty<Any>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: Any, newValue: Any) {
        // Any non-Boolean value throws ClassCastException.
        val hasMore = newValue as Boolean
        oldValue as Boolean

        val adapter = activity.adapter
        if (adapter != null) {
            adapter.hasMore = hasMore
        }
    }
}
