/*
 * Posts the result of a load-more goods request to the data source's loadMoreResult holder. A null
 * response or a null entity posts an error; otherwise the entity is posted as success.
 */
package anchor.room.goods

import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsListDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AnchorGoodsLoadMoreObserver(private val source: AnchorGoodsListDataSource) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(rnd: RspNvwaDefault<BaseModel>?) {
        if (rnd == null || rnd.resultEntity == null) {
            source.loadMoreResult.value = Resource.error("data=null", null)
        } else {
            source.loadMoreResult.value = Resource.success(rnd.resultEntity!!)
        }

    }

}
