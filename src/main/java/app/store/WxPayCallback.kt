/*
 * Wraps a WxPayModel response in a Resource for wxPayLiveData: success with the model when an
 * entity is present, and error with the response message otherwise.
 */
package app.store

import app.api.Resource
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class WxPayCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<WxPayModel>> {
    override fun call(response: RspNvwaDefault<WxPayModel>?) {
        if (response != null && response.resultEntity != null) {
            viewModel.wxPayLiveData.setValue(Resource.success(response.resultEntity!!))
        } else {
            // A null response gives an error Resource with a null message and null data.
            viewModel.wxPayLiveData.setValue(Resource.error(response?.errorMessage, null))
        }
    }
}
