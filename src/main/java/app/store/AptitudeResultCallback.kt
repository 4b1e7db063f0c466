/*
 * Handles a BaseModel response: a successful one sets addStoreLiveData to its result entity, and a
 * failed one toasts its error message.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import app.util.ToastUtil
import rx.functions.Action1

class AptitudeResultCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(response: RspNvwaDefault<BaseModel>?) {
        if (response != null && response.isSuccess) {
            viewModel.addStoreLiveData.setValue(response.resultEntity)
        } else if (response != null) {
            ToastUtil.show(response.errorMessage)
        }
    }
}
