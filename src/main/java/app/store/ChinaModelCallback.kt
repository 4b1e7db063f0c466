/*
 * Puts each emitted ChinaModel, null included, into cityLiveData with setValue, which requires the
 * main thread.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel
import rx.functions.Action1

class ChinaModelCallback(val viewModel: AptitudeViewModel) : Action1<ChinaModel> {
    override fun call(model: ChinaModel?) {
        viewModel.cityLiveData.value = model
    }

}
