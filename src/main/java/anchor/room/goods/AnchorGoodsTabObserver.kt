/*
 * Routes a tab's goods response to one of two holders on the data source, chosen by the tab index
 * given at construction.
 */
package anchor.room.goods

import app.api.Resource
import com.wellara.eos.anchor.goods.AnchorGoodsListDataSource
import com.wellara.eos.anchor.goods.AnchorGoodsModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class AnchorGoodsTabObserver(private val source: AnchorGoodsListDataSource, private val tabIndex: Int) : Action1<RspNvwaDefault<AnchorGoodsModel>> {
    override fun call(it: RspNvwaDefault<AnchorGoodsModel>?) {
        if (it == null || it.resultEntity == null) {
            // Index 1 goes to secondTab, and every other index, such as 0 or 5, goes to firstTab.
            // A null response or null entity posts an error; otherwise the entity is posted as
            // success.
            if (tabIndex == 1) {
                source.secondTab.value = Resource.error("data=null", null)
            } else {
                source.firstTab.value = Resource.error("data=null", null)
            }
        } else {
            if (tabIndex == 1) {
                source.secondTab.value = Resource.success(it.resultEntity!!)
            } else {
                source.firstTab.value = Resource.success(it.resultEntity!!)
            }
        }
    }
}
