package app.anchor.ixrivio

import com.wellara.eos.anchor.pchat.IxriVioListDataSource
import com.wellara.eos.basecomponent.http.Resource
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists
import com.obronix.common.network.api.RspNvwaDefault
import o.d.b_2

/**
 * 禁言列表请求结果
 */
class IxriVioListAction<T> constructor(val source: IxriVioListDataSource) : b_2<RspNvwaDefault<ForbidUserLists>> {

    /**
     * A null response or null entity publishes an error result and a zero count, so observers
     * never keep an earlier count.
     */
    override fun call(rnd: RspNvwaDefault<ForbidUserLists>?) {

        if (rnd != null && rnd.getResultEntity() != null) {
            source.getForbidListResult().value = Resource.success(rnd.getResultEntity()!!)
            // A missing forbidList counts as 0.
            source.getForbidCount().postValue(rnd.getResultEntity()?.forbidList?.size ?: 0)
        } else {
            source.getForbidListResult().value = Resource.error("data=null", null)
            source.getForbidCount().postValue(0)
        }
    }
}
