/*
 * Applies the forbidden-user count to the fragment's view; a null count changes nothing.
 */
package app.anchor.dialog

import android.arch.lifecycle.Observer
import android.view.View
import android.support.v7.widget.RecyclerView
import app.util.text.selectIf
import com.wellara.eos.anchor.R
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar

class IxrivioCountObserver(val owner: IxriVioDialogFragment) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        var forbidUserNums = t
        if (forbidUserNums != null) {
            val tvTxt = owner.view!!.findViewById<View>(R.id.emptyView)
            // The empty view and the list get opposite visibilities, picked by selectIf on whether
            // the count is zero.
            tvTxt.visibility = selectIf(View.VISIBLE, View.GONE) { forbidUserNums == 0 }
            val recyclerView = owner.view!!.findViewById<RecyclerView>(R.id.recyclerViewForbid)

            recyclerView.visibility = selectIf(View.GONE, View.VISIBLE) { forbidUserNums == 0 }

            // The title updates only while an activity is attached; a count of 3 sets it to
            // 禁言列表(3) in bold black text at 16 dp.
            owner.activity?.resources?.apply {
                val color = getColor(R.color.black)
                var title = "禁言列表($forbidUserNums" + ")"
                owner.view!!.findViewById<CommonTitleBar?>(R.id.title_bar)?.setTitle(title)?.setTextSizeDp(16)
                        ?.setBoldText()?.setTextColor(color)
            }

        }
    }
}
