/*
 * Fills a list of utility entries, each row showing a title and an image from the item's
 * scheme_img. The adapter inflates mine_util_item for every holder and binds the item at each
 * position. The holder looks its views up on each bind.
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

class MineUtilAdapter(context: Context?) : BaseRecyclerAdapter<MineCenterInfo.scheme_list.child_items>(context) {
    override fun onBindViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        (holder as MineUtilHolder).bind(data[position], position)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        val view = mInflater.inflate(R.layout.mine_util_item, parent, false)
        return MineUtilHolder(view)
    }

    class MineUtilHolder(view: View?) : BaseRecycleViewHolder<MineCenterInfo.scheme_list.child_items>(view) {
        override fun bind(item: MineCenterInfo.scheme_list.child_items?, pos: Int) {
            itemView.findViewById<TextView>(R.id.mine_util_text).text = item?.title
            // A null item passes a null title and a null URL; default_head is the drawable handed
            // to the loader along with the URL.
            ImageLoader.loadWithFallback(item?.scheme_img, itemView.findViewById<SimpleDraweeView>(R.id.mine_util_img), R.drawable.default_head)
        }
    }
}
