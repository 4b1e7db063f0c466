/*
 * Click handler that simply closes the given notice dialog.
 */
package anchor.room.admin.dialog

import android.view.View

class DismissClickListener(private val dialog: LiveNoticeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
