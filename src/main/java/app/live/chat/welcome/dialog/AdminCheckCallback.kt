/*
 * Rx success callback for the admin check: it publishes the response into the data source's
 * checkAdminLiveData so that observers can react.
 */
package app.live.chat.welcome.dialog

import com.wellara.eos.dalrovel.room.chat.models.AnchorRoomCheckAdminModel
import com.wellara.eos.dalrovel.room.chat.view.AnchorRoomUserDialogDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * FileName: AdminCheckCallback
 * <p>
 *     admin check network callback
 * </p>
 */
class AdminCheckCallback(val dataSource: AnchorRoomUserDialogDataSource) : Action1<RspNvwaDefault<AnchorRoomCheckAdminModel?>> {

    override fun call(rnd: RspNvwaDefault<AnchorRoomCheckAdminModel?>?) {
        // A null response and a response without a result entity both publish null.
        dataSource.checkAdminLiveData.value = rnd?.resultEntity
    }
}
