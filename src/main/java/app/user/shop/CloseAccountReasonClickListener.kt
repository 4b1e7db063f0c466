/*
 * Keeps a single-choice selection over the close-account reason list: the tapped row becomes
 * checked, the previous row is unchecked, and the activity's checked position is updated before
 * the adapter redraws.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener

class CloseAccountReasonClickListener(private val closeAccountActivity: CloseAccountActivity) : OnItemClickListener {
    override fun onItemClick(
        view: View?,
        holder: BaseRecycleViewHolder<Any>?,
        i: Int
    ) {
        // Tapping the row that is already checked changes nothing and skips the redraw.
        if (closeAccountActivity.getCheckedPosition() == i) {
            return
        }
        // Check the tapped reason and uncheck the previously selected one
        (closeAccountActivity.getAdapter()!!.data[i]!! as CloseAccountReasonEntity.CloseAccountReason).isChecked =
            true
        // Skips the uncheck when nothing was checked (negative) or the old index lies outside the
        // current data; for example, moving from row 2 to row 0 clears row 2 here.
        if (closeAccountActivity.getCheckedPosition() >= 0 && closeAccountActivity.getCheckedPosition() < closeAccountActivity.getAdapter()!!.data.size) {
            (closeAccountActivity.getAdapter()!!.data[closeAccountActivity.getCheckedPosition()]!! as CloseAccountReasonEntity.CloseAccountReason).isChecked =
                false
        }
        closeAccountActivity.setCheckedPosition(i)
        closeAccountActivity.getAdapter()!!.notifyDataSetChanged()
    }

}
