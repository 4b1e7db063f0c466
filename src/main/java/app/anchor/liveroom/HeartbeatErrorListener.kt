/*
 * Restarts the anchor's live session when the heartbeat reports a serious error; heartbeat data
 * itself is ignored.
 */
package app.anchor.liveroom

import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity

/**
 * 主播心跳错误回调
 */
class HeartbeatErrorListener constructor(owner: AnchorRoomFragment) : HeartBeatListener {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onNewData(heartBeatEntity: HeartbeatEntity<*>?) {
        
    }

    override fun onError(nvwaError: NvwaError?) {
        // Only error codes of 600 or above call startLive. A code of 500, or a null error, does
        // nothing.
        if (nvwaError != null && nvwaError.errorCode >= 600) {
            owner.startLive()
        }
    }
}
