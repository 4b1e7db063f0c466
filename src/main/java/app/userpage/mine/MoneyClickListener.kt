package app.userpage.mine

import android.view.View
import app.contract.PaymentHandler
import service.registry.ServiceRegistry
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeWallet
import app.tracking.TrackingManager

internal class MoneyClickListener(private val fragment: MineStoreFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        TrackingManager.sendTrackData2(TrackZttMeWallet())
        // Same as CashOutClickListener; context!! requires the fragment to be attached when
        // clicked.
        ServiceRegistry.getInstance().get(PaymentHandler::class.java).setWxPayDebug(fragment.context!!, true)
    }
}
