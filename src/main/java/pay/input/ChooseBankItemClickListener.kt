/*
 * Returns the tapped bank name to the caller as the "bank_name" extra with RESULT_OK, then closes
 * the chooser.
 */
package pay.input

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wellara.eos.dorrorio.bankcard.ChooseBankActivity
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener

class ChooseBankItemClickListener(private val activity: ChooseBankActivity): OnItemClickListener {
    override fun onItemClick(view: View?, holder: BaseRecycleViewHolder<*>?, adapterPosition: Int) {
        val data = Intent()
        // If the adapter or its data list is null, the result carries a null name.
        val bankName = activity.mAdapter?.data?.get(adapterPosition)
        data.putExtra("bank_name", bankName)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

}
