/*
 * Publishes the shop goods response as a Resource, requiring both the success flag and a non-null
 * result entity for a success value.
 */
package userpage.shop.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class ShopGoodsAction(private val dataSource: ShopDataSource) : Action1<RspNvwaDefault<ShopGoodsEntity>> {
    override fun call(rspNvwaDefault: RspNvwaDefault<ShopGoodsEntity>) {
        // Either check failing yields an error with an empty message, discarding the response's
        // own error message.
        if (!rspNvwaDefault.isSuccess || rspNvwaDefault.resultEntity == null) {
            dataSource.shopGoodsResult().setValue(Resource.error("", null))
        } else {
            dataSource.shopGoodsResult().setValue(Resource.success(rspNvwaDefault.resultEntity!!))
        }
    }
}
