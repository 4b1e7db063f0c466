/*
 * Publishes the close-account reason response to the data source as a Resource, with success
 * carrying the entity and failure carrying an empty message and no data.
 */
package userpage.shop.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.datasource.CloseAccountDataSource
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class CloseAccountReasonAction(private val dataSource: CloseAccountDataSource) : Action1<RspNvwaDefault<CloseAccountReasonEntity>> {
    override fun call(rspNvwaDefault: RspNvwaDefault<CloseAccountReasonEntity>) {
        if (rspNvwaDefault.isSuccess) {
            // A successful response whose result entity is null throws NullPointerException here
            // through the !! assertion.
            dataSource.closeAccountReasonResult().setValue(Resource.success(rspNvwaDefault.resultEntity!!))
        } else {
            dataSource.closeAccountReasonResult().setValue(Resource.error("", null))
        }
    }
}
