/*
 * Publishes the shop owner response as a Resource; success depends only on a non-null result
 * entity, not on the success flag.
 */
package userpage.shop.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class ShopOwnerAction(private val dataSource: ShopDataSource) : Action1<RspNvwaDefault<ShopOwnerEntity>> {
    override fun call(rspNvwaDefault: RspNvwaDefault<ShopOwnerEntity>) {
        // A response flagged as failed that still carries an entity is therefore reported as
        // success.
        if (rspNvwaDefault.resultEntity != null) {
            dataSource.shopOwnerResult().setValue(Resource.success(rspNvwaDefault.resultEntity!!))
        } else {
            dataSource.shopOwnerResult().setValue(Resource.error("", null))
        }
    }
}
