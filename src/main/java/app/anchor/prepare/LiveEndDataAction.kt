/*
 * Copies a live-end response into the view model's liveEndData. A null response or null entity
 * leaves the last value untouched.
 */
package app.anchor.prepare

import com.wellara.eos.anchor.entity.LiveEndEntity
import com.wellara.eos.anchor.prepare.LiveEndViewModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 直播结束数据请求结果
 */
class LiveEndDataAction<T> constructor(val model: LiveEndViewModel) : Action1<RspNvwaDefault<LiveEndEntity>> {

    override fun call(rnd: RspNvwaDefault<LiveEndEntity>?) {
        if (rnd != null && rnd!!.getResultEntity() != null) {
            // The value is set directly, so this must run on the main thread.
            model.liveEndData.value = rnd.getResultEntity()
        }
    }
}
