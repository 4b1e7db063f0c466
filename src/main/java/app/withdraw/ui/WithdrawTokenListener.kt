/*
 * Receives the payment token needed for a withdrawal and forwards it to the view model's
 * applyWithdraw along with the page, the current user id and the isShop flag.
 */
package app.withdraw.ui

import app.login.LoginViewModel
import app.pay.callback.PayCallback
import app.util.ToastUtil
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class WithdrawTokenListener(val activity: WithdrawActivity, val page: Int) : PayCallback {

    override fun onTokenReceived(payTokenModel: PayTokenModel) {
        // mWithdrawType 0 sends an empty type and any other value sends "bankcard"; the uid is
        // null when userLiveData holds no user.
        activity.viewModel.applyWithdraw(page, LoginViewModel.getInstance().userLiveData.value?.uid,
                payTokenModel, activity.isShop, if (activity.mWithdrawType == 0) "" else "bankcard")
    }

    override fun onFailure(code: Int, errorMsg: String) {
        // Releases the submit guard so the user can tap withdraw again.
        activity.loading = false
        ToastUtil.show("获取token失败")
    }
}
