package app.userpage.mine

import android.view.View
import app.contract.PaymentHandler
import service.registry.ServiceRegistry
import app.ui.listener.ViolentClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeWallet
import app.tracking.TrackingManager

/**
 * Handles taps on MineStoreFragment's money view in the same way as the cash-out listener: it
 * sends TrackZttMeWallet, then calls setWxPayDebug with true using context!!.
 */
internal class MoneyClickListener(private val fragment: MineStoreFragment) : ViolentClickListener() {

    override fun click(view: View) {
        TrackingManager.sendTrackData(TrackZttMeWallet())
        ServiceRegistry.getInstance().get(PaymentHandler::class.java).setWxPayDebug(fragment.context!!, true)
    }
}
