/*
 * Sets the seller status entity from a response into statusLiveData with setValue, so callers must
 * be on the main thread.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.entity.SellerStatusEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class SellerStatusCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<SellerStatusEntity>> {
    override fun call(response: RspNvwaDefault<SellerStatusEntity>?) {
        // Null responses or entities are dropped, and the previous status stays in place.
        if (response == null || response.resultEntity == null) return
        viewModel.statusLiveData.setValue(response.resultEntity)
    }

}
