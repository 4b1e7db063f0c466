/*
 * Rx error callback for the admin check: any Throwable, even a null one, sets checkAdminLiveData
 * to null, the same value a missing result produces.
 */
package app.live.chat.welcome.dialog

import com.wellara.eos.dalrovel.room.chat.view.AnchorRoomUserDialogDataSource
import rx.functions.Action1

/**
 * FileName: AdminCheckErrorCallback
 * <p>
 *     check admin进行网络请求失败的回调
 * </p>
 */
class AdminCheckErrorCallback (val dataSource: AnchorRoomUserDialogDataSource) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        dataSource.checkAdminLiveData.value = null
    }
}
