package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.obronix.common.network.api.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AptitudeErrorCallback<T>(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(response: RspNvwaDefault<BaseModel>?) {
        // The id-front value carries the error text on failure. Success or a null response sets it
        // to null.
        if (response != null && !response.isSuccess) {
            viewModel.getIdFrontLiveData().setValue(response.errorMessage)
        } else {
            viewModel.getIdFrontLiveData().setValue(null)
        }
    }
}
