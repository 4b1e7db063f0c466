/*
 * Receives the pay token and asks the fragment's view model for Wx pay data, passing the current
 * user's uid. The uid is null when no user value is set, and token failures are ignored.
 */
package app.live.aptitude

import app.login.LoginViewModel
import app.pay.callback.PayCallback
import com.wellara.eos.basecomponent.pay.PayTokenModel

class PayTokenListener(val holder: PayButtonClickListener) : PayCallback {
    override fun onTokenReceived(payTokenModel: PayTokenModel) {
        holder.fragment.getViewModel().getWxPayResultEntity(
            LoginViewModel.getInstance().userLiveData.value?.uid, payTokenModel)
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
    }
}
