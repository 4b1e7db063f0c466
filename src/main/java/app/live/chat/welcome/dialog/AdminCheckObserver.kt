/*
 * Turns each admin-check LiveData value into a flag for updateAdminViews on the dialog. The flag
 * is true only when the entity exists and its result is true.
 */
package app.live.chat.welcome.dialog

import android.arch.lifecycle.Observer
import com.wellara.eos.dalrovel.room.chat.models.AnchorRoomCheckAdminModel

/**
 * FileName: AdminCheckObserver
 * <p>
 *     check admin result observer
 * </p>
 */
class AdminCheckObserver( val presenter: AnchorRoomUserDialog) : Observer<AnchorRoomCheckAdminModel?> {
    override fun onChanged(entity: AnchorRoomCheckAdminModel?) {
        presenter.updateAdminViews(entity != null && entity.result)
    }
}
