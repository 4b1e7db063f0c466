/*
 * Copies the certification result entity of a response into the view model's certLiveData with
 * setValue, so it must run on the main thread.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class CertResultCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<CertResultEntity>> {
    override fun call(response: RspNvwaDefault<CertResultEntity>?) {
        // Null responses or missing entities leave certLiveData untouched, so observers get no
        // callback.
        if (response == null || response.resultEntity == null) return
        viewModel.certLiveData.setValue(response.resultEntity)
    }

}
