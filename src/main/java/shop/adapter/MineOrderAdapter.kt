/*
 * Fills a list of order entries, each row showing a count badge, a title and a small square image
 * from the item's scheme_img. The adapter inflates mine_order_item for every holder and binds the
 * item at each position. The holder looks up its views on every bind instead of keeping references
 * to them.
 */
package shop.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class MineOrderAdapter(context: Context?) : BaseRecyclerAdapter<MineCenterInfo.scheme_list.child_items>(context) {
    override fun onBindViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        (holder as MineUtilHolder).bind(data[position], position)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        val view = mInflater.inflate(R.layout.mine_order_item, parent, false)
        return MineUtilHolder(view)
    }

    class MineUtilHolder(view: View?) : BaseRecycleViewHolder<MineCenterInfo.scheme_list.child_items>(view) {
        override fun bind(item: MineCenterInfo.scheme_list.child_items?, pos: Int) {
            // The badge is hidden only for a non-null item whose show_num is 0; for example,
            // show_num 3 shows "3". A null item also takes the visible branch.
            val isShowNum = item != null && item.show_num == 0
            if (isShowNum) {
                itemView.findViewById<TextView>(R.id.mine_util_num).visibility = View.GONE
            } else{
                itemView.findViewById<TextView>(R.id.mine_util_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mine_util_num).text = item?.show_num.toString()
            }
            itemView.findViewById<TextView>(R.id.mine_util_text).text = item?.title
            ImageLoader.loadSmallSquare(item?.scheme_img, itemView.findViewById<SimpleDraweeView>(R.id.mine_util_img), R.drawable.default_pic_s)
        }
    }
}
