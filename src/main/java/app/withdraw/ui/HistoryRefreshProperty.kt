/*
 * Delegate for a Boolean property that copies each newly assigned value into the history adapter's
 * hasMore flag after the property changes, keeping both in step.
 */
package app.withdraw.ui

import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HistoryRefreshProperty(val owner: Any?, initialValue: Boolean, val activity: WithdrawHistoryActivity) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        activity.mAdapter?.hasMore = newValue
    }
}
