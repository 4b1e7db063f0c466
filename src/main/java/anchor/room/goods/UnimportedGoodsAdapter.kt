/*
 * Shows goods that can be imported as ranked rows, each with a checkbox bound to the item's
 * selected flag. Rows whose has_import is non-zero get a cover overlay and a different checkbox
 * background. Binding reads rows from mData and only displays state; nothing here changes
 * selection.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorGoodsItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import app.base.font.TypefaceCache
import app.image.ImageLoader
import app.ui.adapter.BaseStatusRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import app.serviceinfo.AppContextHolder
class UnimportedGoodsAdapter(context: Context) : BaseStatusRecyclerAdapter<AnchorGoodsItem>(context) {

    inner class UnimportedGoodsViewHolder(itemView: View) : BaseRecycleViewHolder<AnchorGoodsItem>(itemView) {

        private val coverView = itemView.findViewById<View>(R.id.view_import_cover)
        private val coverImage = itemView.findViewById<ImageView>(R.id.iv_import_cover)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        private val goodsImage: SimpleDraweeView? = itemView.findViewById(R.id.sdv_goods_img)
        private val goodsTitle: TextView? = itemView.findViewById(R.id.tv_goods_title)
        private val goodsPrice: TextView? = itemView.findViewById(R.id.tv_goods_price)

        private val positionText: TextView? = itemView.findViewById(R.id.tv_position)

        init {
            positionText?.typeface = TypefaceCache.getInstance().getAlternateBoldTypeface(AppContextHolder.getAppContext().assets)
            goodsPrice?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        }

        /**
         * This needs a non-null item: the selected check throws on null after the image, title and
         * price are set.
         */
        override fun bind(item: AnchorGoodsItem?, position: Int) {
            ImageLoader.loadWithFallback(item?.goodsImg, goodsImage, 0)
            goodsTitle?.text = item?.goodsName
            goodsPrice?.text = AppContextHolder.getString(R.string.symbol_rmb) + item?.shopPrice

            // The check mark comes from the model on every bind, so a recycled row never keeps
            // another item's check.
            checkBox?.isChecked = item?.selected!!

            // The rank is one-based, as in the imported list: position 3 shows 4.
            positionText?.text = (position + 1).toString()

            checkBox?.isChecked = item!!.selected

            // Both branches write every view, so a recycled holder drops the previous row's
            // overlay state. Zero hides the cover and uses bg_check_box; any other value shows it
            // and uses ic_check_box_n.
            if (item!!.has_import == 0) {
                coverView?.visibility = View.GONE
                coverImage?.visibility = View.GONE
                checkBox?.background = itemView.context.resources.getDrawable(R.drawable.bg_check_box)
            } else {
                coverView?.visibility = View.VISIBLE
                coverImage?.visibility = View.VISIBLE
                checkBox?.background = itemView.context.resources.getDrawable(R.drawable.ic_check_box_n)
            }
        }
    }

    override fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        val viewHolder = holder as UnimportedGoodsViewHolder
        viewHolder.bind(mData[position], position)
    }

    override fun onCreateOwnViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemView = mInflater.inflate(R.layout.item_anchor_room_unimported_goods, parent, false)
        return UnimportedGoodsViewHolder(itemView)
    }
}
