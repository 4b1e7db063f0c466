/*
 * Feeds a first-page goods response into the data source's firstPage holder as a Resource, so
 * observers of that holder see either the goods model or an error.
 */
package anchor.room.goods

import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsListDataSource
import com.wellara.eos.anchor.goods.AnchorGoodsModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AnchorGoodsFirstPageObserver(private val source: AnchorGoodsListDataSource) : Action1<RspNvwaDefault<AnchorGoodsModel>> {
    override fun call(it: RspNvwaDefault<AnchorGoodsModel>?) {
        // Success depends only on a non-null entity; the response's own success flag is not
        // checked.
        if (it == null || it.resultEntity == null) {
            source.firstPage.value = Resource.error("data=null", null)
        } else {
            source.firstPage.value = Resource.success(it.resultEntity!!)
        }
    }
}
