/*
 * Combines an owner response and a goods response into one ShopEntity for use as a Func2 combiner;
 * a null response or null result entity leaves that part null.
 */
package userpage.shop.callback

import com.wellara.eos.userpagecomponent.entity.ShopEntity
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Func2

object ShopEntityCombiner : Func2<RspNvwaDefault<ShopOwnerEntity>, RspNvwaDefault<ShopGoodsEntity>, ShopEntity> {
    override fun call(t: RspNvwaDefault<ShopOwnerEntity>?, t2: RspNvwaDefault<ShopGoodsEntity>?): ShopEntity {
        val shopEntity = ShopEntity()
        // Success flags are not checked here; only the result entities are copied across.
        shopEntity.setShopOwnerEntity(t?.resultEntity)
        shopEntity.setShopGoodsEntity(t2?.resultEntity)
        return shopEntity
    }
}
