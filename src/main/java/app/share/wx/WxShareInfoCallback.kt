/*
 * Rx success callback that wraps the share-info response in a Resource and sets it on the share
 * LiveData.
 */
package app.share.wx

import app.api.Resource
import com.wellara.eos.dalrovel.share.ShareDataSource
import com.wellara.eos.dalrovel.share.WxShareEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * FileName: WxShareInfoCallback
 */
class WxShareInfoCallback(val dataSource: ShareDataSource) : Action1<RspNvwaDefault<WxShareEntity?>> {

    override fun call(rnd: RspNvwaDefault<WxShareEntity?>?) {
        when {
            // A null response or entity gives an error Resource with the message "data=null" and
            // no data. The null check runs first, so the success branch only sees a non-null
            // entity.
            rnd == null || rnd.resultEntity == null -> dataSource.getShareLiveData().setValue(Resource.error<WxShareEntity>("data=null", null))
            else -> dataSource.getShareLiveData().setValue(Resource.success(rnd.resultEntity!!))
        }
    }

}
