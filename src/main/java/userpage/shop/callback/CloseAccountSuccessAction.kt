/*
 * Forwards only the response's success flag to the data source's close-account result, dropping
 * the returned model and any error message.
 */
package userpage.shop.callback

import com.wellara.eos.userpagecomponent.datasource.CloseAccountDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class CloseAccountSuccessAction(private val dataSource: CloseAccountDataSource) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(rspNvwaDefault: RspNvwaDefault<BaseModel>) {
        dataSource.closeAccountSuccess().setValue(rspNvwaDefault.isSuccess)
    }

}
