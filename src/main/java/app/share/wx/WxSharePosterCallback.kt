/*
 * Rx success callback for the poster request. A null response or entity sets an error Resource on
 * the poster LiveData, with the message "data=null" and no data. Otherwise it sets a success
 * Resource that holds the entity.
 */
package app.share.wx

import app.api.Resource
import com.wellara.eos.dalrovel.share.ShareDataSource
import com.wellara.eos.dalrovel.share.WxSharePosterEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * FileName: WxSharePosterCallback
 * <p>
 *     微信返回海报信息回调
 * </p>
 */
class WxSharePosterCallback(val dataSource: ShareDataSource) : Action1<RspNvwaDefault<WxSharePosterEntity?>> {

    override fun call(rnd: RspNvwaDefault<WxSharePosterEntity?>?) {
        when {
            rnd == null || rnd.resultEntity == null -> dataSource.getPosterLiveData().setValue(Resource.error<WxSharePosterEntity>("data=null", null))
            else -> dataSource.getPosterLiveData().setValue(Resource.success(rnd.resultEntity!!))
        }
    }

}
