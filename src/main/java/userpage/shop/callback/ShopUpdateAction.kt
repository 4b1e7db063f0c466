/*
 * Publishes a shop update response as a Resource, substituting defaults so neither branch passes
 * null data or a null message.
 */
package userpage.shop.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class ShopUpdateAction(private val dataSource: ShopDataSource) : Action1<RspNvwaDefault<BaseModel>> {

    override fun call(rspNvwaDefault: RspNvwaDefault<BaseModel>) {
        if (rspNvwaDefault.isSuccess) {
            // A successful response without a result entity still reports success, carrying a
            // fresh empty BaseModel.
            dataSource.shopUpdateResult().setValue(Resource.success(rspNvwaDefault.resultEntity ?: BaseModel()))
        } else {
            // A null error message becomes an empty string.
            dataSource.shopUpdateResult().setValue(Resource.error(rspNvwaDefault.errorMessage ?: "", null))
        }
    }
}
