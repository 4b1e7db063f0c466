/*
 * Drops every adapter item whose uid matches the removed id. It then shows the empty state or
 * refreshes the list, and updates the title count.
 */
package anchor.room.admin.dialog

import android.arch.lifecycle.Observer

class UidRemovedObserver(private val dialog: AnchorRoomAdminsDialog) : Observer<Long> {
    override fun onChanged(uid: Long?) {
        // Zero means there is nothing to remove, so the list is left untouched.
        if (uid != 0L) {
            val each = dialog.mAdapter.data.iterator()
            while (each.hasNext()) {
                val item = each.next()
                if (item.uid == uid) {
                    each.remove()
                }
            }
            if (dialog.mAdapter.data.size == 0) {
                dialog.mAdapter.showEmpty()
            } else {
                dialog.mAdapter.notifyDataSetChanged()
            }
            dialog.updateTitle(dialog.mAdapter.data.size)
        }
    }
}
