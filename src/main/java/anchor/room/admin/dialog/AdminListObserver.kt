/*
 * Feeds each admin list emitted by the view model into the dialog's adapter, or shows its empty
 * state when the list is null or empty.
 */
package anchor.room.admin.dialog

import android.arch.lifecycle.Observer
import com.wellara.eos.anchor.room.entity.AnchorRoomAdminItemEntity
import app.util.CollectionUtils
class AdminListObserver(private val dialog: AnchorRoomAdminsDialog) : Observer<List<AnchorRoomAdminItemEntity>> {

    override fun onChanged(items: List<AnchorRoomAdminItemEntity>?) {
        if (!CollectionUtils.isEmpty(items)) {
            dialog.mAdapter.setData(items)
        } else {
            dialog.mAdapter.showEmpty()
        }
        // A null list counts as zero admins.
        dialog.updateTitle(items?.size ?: 0)
    }
}
