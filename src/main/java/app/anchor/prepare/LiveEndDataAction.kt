package app.anchor.prepare

import com.wellara.eos.anchor.entity.LiveEndEntity
import com.wellara.eos.anchor.prepare.LiveEndViewModel
import com.obronix.common.network.api.RspNvwaDefault
import o.d.b_2

/**
 * 直播结束数据请求结果
 */
class LiveEndDataAction<T> constructor(val model: LiveEndViewModel) : b_2<RspNvwaDefault<LiveEndEntity>> {

    override fun call(rnd: RspNvwaDefault<LiveEndEntity>?) {
        // A null response or entity leaves the live-end data untouched; no error is published.
        if (rnd != null && rnd!!.getResultEntity() != null) {
            LiveEndViewModel.getLiveEndData(model).value = rnd.getResultEntity()
        }
    }
}
