package app.live.aptitude

import android.view.View
import app.contract.PaymentHandler
import service.registry.ServiceRegistry

class PayButtonClickListener(val fragment: AptitudeViewModelFragment) : View.OnClickListener {
    // PaymentHandler holds the token listener weakly: the button's listener keeps the latest one.
    private var tokenListener: PayTokenListener? = null

    override fun onClick(view: View) {
        val paymentHandler = ServiceRegistry.getInstance().get(PaymentHandler::class.java)
        // Each tap registers a new token listener, and its token starts the pay-data request.
        paymentHandler.handlePayResult(PayTokenListener(this).also { tokenListener = it })
    }
}
