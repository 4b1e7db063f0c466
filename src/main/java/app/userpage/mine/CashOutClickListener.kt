/*
 * Handles taps on MineStoreFragment's cash-out button: it sends a TrackZttMeWallet event, then
 * calls PaymentHandler's setWxPayDebug with true; context!! throws if the fragment is detached.
 */
package app.userpage.mine

import android.view.View
import app.contract.PaymentHandler
import service.registry.ServiceRegistry
import app.ui.listener.ViolentClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeWallet
import app.tracking.TrackingManager

internal class CashOutClickListener(private val fragment: MineStoreFragment) : ViolentClickListener() {

    override fun click(view: View) {
        TrackingManager.sendTrackData(TrackZttMeWallet())
        ServiceRegistry.getInstance().get(PaymentHandler::class.java).setWxPayDebug(fragment.context!!, true)
    }
}
