/*
 * Fills the live-end summary screen from one LiveEndEntity. Totals such as visits, likes, chats,
 * fans, shares, orders and sales go to their text views. The first two sell_list entries then fill
 * two rows of order, sale and reward figures.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import android.widget.TextView
import app.util.NumberFormatUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.entity.LiveEndEntity
import com.wellara.eos.anchor.room.LiveEndActivity

class LiveEndDataObserver<T> constructor(val activity: LiveEndActivity) : Observer<LiveEndEntity> {

    override fun onChanged(liveEndEntity: LiveEndEntity?) {
        // Calling toString on a null field gives the text "null", not an empty label.
        activity.findViewById<TextView>(R.id.live_end_people_num).setText(liveEndEntity?.unique_visits.toString())
        // like_nums is asserted non-null, so a null entity or like count throws here, after the
        // visit count has already been set.
        activity.findViewById<TextView>(R.id.live_end_add_like_num).setText(NumberFormatUtil.format(liveEndEntity?.like_nums!!))
        activity.findViewById<TextView>(R.id.live_end_chat).setText(liveEndEntity?.chat_count.toString())
        activity.findViewById<TextView>(R.id.live_end_add_fans).setText(liveEndEntity?.fans_num.toString())
        activity.findViewById<TextView>(R.id.live_end_share_times).setText(liveEndEntity?.share_count.toString())

        activity.findViewById<TextView>(R.id.live_end_order).setText(liveEndEntity?.order_num.toString())
        activity.findViewById<TextView>(R.id.live_end_money).setText(liveEndEntity?.sell_amount.toString())
        val size: Int = liveEndEntity?.sell_list?.size ?: 0
        // Rows are written only when sell_list has at least two entries; with none or one, both
        // rows keep their previous text.
        if (size >= 2) {
            var info = liveEndEntity?.sell_list?.get(0)
            activity.findViewById<TextView>(R.id.tv_order_num).text = info?.order_num
            activity.findViewById<TextView>(R.id.tv_sale_num).text = info?.sale_num
            activity.findViewById<TextView>(R.id.tv_commission_num).text = info?.reward_num

            // Entry 0 filled the first row; entry 1 goes to the promote row.
            info = liveEndEntity?.sell_list?.get(1)
            activity.findViewById<TextView>(R.id.tv_promote_order_num).text = info?.order_num
            activity.findViewById<TextView>(R.id.tv_promote_sale_num).text = info?.sale_num
            activity.findViewById<TextView>(R.id.tv_promote_commission_num).text = info?.reward_num
        }
    }
}
