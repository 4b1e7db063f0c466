/*
 * Publishes the outcome of a request to the view model's idFrontLiveData: the error message of a
 * failed response, or null when there is no error to show.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AptitudeErrorCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(response: RspNvwaDefault<BaseModel>?) {
        if (response != null && !response.isSuccess) {
            viewModel.idFrontLiveData.setValue(response.errorMessage)
        } else {
            // A null response also lands here, so observers see null rather than an error.
            viewModel.idFrontLiveData.setValue(null)
        }
    }
}
