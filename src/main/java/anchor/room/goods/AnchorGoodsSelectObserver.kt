/*
 * Reports a goods selection request to the data source's selectResult holder; on success it
 * carries the item given at construction rather than anything from the response.
 */
package anchor.room.goods

import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import com.wellara.eos.anchor.goods.AnchorGoodsListDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AnchorGoodsSelectObserver(private val source: AnchorGoodsListDataSource,
                                private val item: AnchorGoodsItem) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(rnd: RspNvwaDefault<BaseModel>?) {
        // A null response and a false success flag both post the same error.
        if (rnd?.isSuccess != true) {
            source.selectResult.value = Resource.error("data=null", null)
        } else {
            source.selectResult.value = Resource.success(item)
        }
    }

}
