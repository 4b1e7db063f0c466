/*
 * Publishes a combined ShopEntity as a Resource, treating a missing owner part as an error even
 * when goods data is present.
 */
package userpage.shop.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.datasource.ShopDataSource
import com.wellara.eos.userpagecomponent.entity.ShopEntity
import rx.functions.Action1

class ShopEntityAction(private val dataSource: ShopDataSource) : Action1<ShopEntity> {
    override fun call(shopEntity: ShopEntity) {
        if (shopEntity.shopOwnerEntity == null) {
            dataSource.shopEntityResult().setValue(Resource.error("", null))
        } else {
            // The goods part may still be null inside this success result.
            dataSource.shopEntityResult().setValue(Resource.success(shopEntity))
        }
    }
}
