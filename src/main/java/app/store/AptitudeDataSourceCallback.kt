/*
 * Feeds a network aptitude response into the data source's live data, and skips null responses and
 * responses without a result entity.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AptitudeDataSourceCallback(val dataSource: AptitudeDataSource) : Action1<RspNvwaDefault<AptitudeDataSource.AptitudeModel>> {
    override fun call(response: RspNvwaDefault<AptitudeDataSource.AptitudeModel>?) {
        if (response == null || response.resultEntity == null) return
        // postValue allows this to be called from a background thread.
        dataSource.getAptitudeLiveData().postValue(response.resultEntity)
    }

}
