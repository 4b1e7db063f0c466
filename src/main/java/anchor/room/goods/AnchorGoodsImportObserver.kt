/*
 * Publishes the outcome of a goods import request to the data source's importResult holder as a
 * Resource.
 */
package anchor.room.goods

import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsListDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AnchorGoodsImportObserver(private val source: AnchorGoodsListDataSource) : Action1<RspNvwaDefault<BaseModel>> {

    override fun call(rnd: RspNvwaDefault<BaseModel>) {
        // This checks the response's success flag. A successful response with no entity still
        // posts success with an empty BaseModel, and a failure with no message posts an empty
        // error text.
        if (rnd.isSuccess()) {
            source.importResult.value = Resource.success(rnd.resultEntity ?: BaseModel())
        } else {
            source.importResult.value = Resource.error(rnd.errorMessage ?: "", null)
        }
    }
}
