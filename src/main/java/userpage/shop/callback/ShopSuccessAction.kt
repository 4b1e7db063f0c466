/*
 * Writes only the response's success flag into the data source's shop success result through the
 * value property setter.
 */
package userpage.shop.callback

import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class ShopSuccessAction(private val dataSource: ShopDataSource) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(t: RspNvwaDefault<BaseModel>) {
        dataSource.shopSuccessResult().value = t.isSuccess
    }
}
