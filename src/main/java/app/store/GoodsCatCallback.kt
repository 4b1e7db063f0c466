/*
 * Posts a successful goods category result to goodsLiveData, and toasts the error message in every
 * other case.
 */
package app.store

import app.util.ToastUtil
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class GoodsCatCallback(val viewModel: AptitudeViewModel) : Action1<RspNvwaDefault<GoodsCatEntity>> {
    override fun call(response: RspNvwaDefault<GoodsCatEntity>?) {
        if (response != null && response.isSuccess) {
            viewModel.goodsLiveData.postValue(response.resultEntity)
        } else{
            // A null response still shows a toast, with an empty string as its text.
            ToastUtil.show(response?.errorMessage ?: "")
        }
    }
}
