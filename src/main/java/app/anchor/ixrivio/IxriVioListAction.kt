/*
 * Turns a forbid-list response into LiveData updates on the data source. A present entity becomes
 * a success resource and posts its list size; anything else becomes an error resource and a count
 * of zero.
 */
package app.anchor.ixrivio

import com.wellara.eos.anchor.pchat.IxriVioListDataSource
import app.api.Resource
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 禁言列表请求结果
 */
class IxriVioListAction<T> constructor(val source: IxriVioListDataSource) : Action1<RspNvwaDefault<ForbidUserLists>> {

    override fun call(rnd: RspNvwaDefault<ForbidUserLists>?) {

        if (rnd != null && rnd.getResultEntity() != null) {
            source.getForbidListResult().value = Resource.success(rnd.getResultEntity()!!)
            // An entity with a null forbidList still counts as success, and its count falls back
            // to 0.
            source.getForbidCount().postValue(rnd.getResultEntity()?.forbidList?.size ?: 0)
        } else {
            source.getForbidListResult().value = Resource.error("data=null", null)
            source.getForbidCount().postValue(0)
        }
    }
}
