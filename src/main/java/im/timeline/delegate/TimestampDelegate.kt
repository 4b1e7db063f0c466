/*
 * Delegate for time separator rows. It claims TimeSeparatorModel items and shows their time as
 * text from TimeHelper.formatTimestamp.
 */
package im.timeline.delegate

import android.widget.TextView
import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import app.im.preload.TimeHelper
import com.wellara.eos.im_biz.R
import im.biz.model.TimeSeparatorModel

class TimestampDelegate : AdapterDelegate<BaseRecyclerModel> {
    override fun getLayoutId(): Int {
        return R.layout.item_im_chat_timestamp
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is TimeSeparatorModel
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        val view = holder?.itemView
        // The layout root itself must be a TextView; otherwise nothing is shown.
        if (view is TextView && model is TimeSeparatorModel) {
            // A time of zero or less becomes an empty string. Otherwise the pattern depends on
            // whether the time falls today, earlier this year, or in an earlier year.
            val timestampText = TimeHelper.formatTimestamp(model.time)
            view.setText(timestampText)
        }
    }
}
