/*
 * Pushes the result entity of a shop response into the data source's shopBaseModel holder,
 * returning early for a null response or null entity.
 */
package userpage.shop.callback

import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class ShopBaseModelAction(private val dataSource: ShopDataSource) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(rspNvwaDefault: RspNvwaDefault<BaseModel>?) {
        // In those cases no new value is set, so observers get no notification of the failed call.
        if (rspNvwaDefault == null || rspNvwaDefault.resultEntity == null) {
            return
        }
        dataSource.shopBaseModel().setValue(rspNvwaDefault.resultEntity)
    }
}
