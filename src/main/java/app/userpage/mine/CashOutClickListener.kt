package app.userpage.mine

import android.view.View
import app.contract.PaymentHandler
import service.registry.ServiceRegistry
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeWallet
import app.tracking.TrackingManager

internal class CashOutClickListener(private val fragment: MineStoreFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        TrackingManager.sendTrackData2(TrackZttMeWallet())
        // Same tracking and payment call as MoneyClickListener; context!! requires the fragment to
        // be attached.
        ServiceRegistry.getInstance().get(PaymentHandler::class.java).setWxPayDebug(fragment.context!!, true)
    }
}
