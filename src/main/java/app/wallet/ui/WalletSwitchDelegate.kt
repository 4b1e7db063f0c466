/*
 * Property delegate that copies each assigned Boolean into the adapter's hasMore, even when the
 * value is unchanged, keeping the adapter in step with the delegated property.
 */
package app.wallet.ui

import com.wellara.eos.dorrorio.wallet.WalletActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WalletSwitchDelegate(
    initialValue: Boolean
    , private val walletActivity: WalletActivity
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        walletActivity.adapter?.hasMore = newValue
    }
}
