/*
 * Shows the goods already imported into the room as a ranked list, where each row can be put in
 * the showcase or moved to the top. Row buttons reach the owner through the two callback fields
 * via the click listener classes. bind and changeShowcaseGoods together keep the row held in
 * currentGoods showing the disabled current label.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorGoodsItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import app.base.font.TypefaceCache
import app.image.ImageLoader
import app.ui.adapter.BaseStatusRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import app.serviceinfo.AppContextHolder
class ImportedGoodsAdapter(context: Context) : BaseStatusRecyclerAdapter<AnchorGoodsItem>(context) {

    /**
     * The goods treated as on display; bind fills it from the first is_display item it meets, and
     * changeShowcaseGoods replaces it.
     */
    var currentGoods: AnchorGoodsItem? = null

    /**
     * Set by the owner; AddShowcaseClickListener calls it with the tapped row's item and adapter
     * position.
     */
    var onAddShowcaseAction: ((AnchorGoodsItem, Int) -> Unit)? = null

    /**
     * Set by the owner; UpTopClickListener calls it the same way for the top button.
     */
    var onUpTopAction: ((AnchorGoodsItem, Int) -> Unit)? = null

    var currentShowcasePosition = -2

    inner class ImportedGoodsViewHolder(itemView: View) : BaseRecycleViewHolder<AnchorGoodsItem>(itemView) {

        // the enclosing adapter, used by the click listeners
        val adapter: ImportedGoodsAdapter
            get() = this@ImportedGoodsAdapter

        private val goodsImage: SimpleDraweeView? = itemView.findViewById(R.id.sdv_goods_img)
        private val goodsTitle: TextView? = itemView.findViewById(R.id.tv_goods_title)
        private val goodsPrice: TextView? = itemView.findViewById(R.id.tv_goods_price)
        private val addShowcaseButton: TextView? = itemView.findViewById(R.id.tv_add_showcase)
        private val topButton: ImageView? = itemView.findViewById(R.id.iv_up_top)

        private val positionText: TextView? = itemView.findViewById(R.id.tv_position)

        /**
         * Listeners are attached once per holder and read adapterPosition at tap time, so a
         * recycled holder reports the row it currently shows.
         */
        init {
            positionText?.typeface = TypefaceCache.getInstance().getAlternateBoldTypeface(AppContextHolder.getAppContext().assets)
            goodsPrice?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)

            addShowcaseButton?.setOnClickListener(AddShowcaseClickListener(this))
            topButton?.setOnClickListener(UpTopClickListener(this))
        }

        override fun bind(item: AnchorGoodsItem?, position: Int) {
            // A null item leaves the views as they were last bound.
            if (item != null) {
                ImageLoader.loadWithFallback(item.goodsImg, goodsImage, 0)
                goodsTitle?.text = item.goodsName
                goodsPrice?.text = AppContextHolder.getString(R.string.symbol_rmb) + item.shopPrice
                // The rank is one-based: position 0 shows 1.
                positionText?.text = (position + 1).toString()

                if (!item.is_display) {
                    addShowcaseButton?.text = AppContextHolder.getString(R.string.add_showcase)
                    addShowcaseButton?.isEnabled = true
                } else {
                    // The first displayed item bound while currentGoods is null claims it. If
                    // items A and B both have is_display set and A binds first, A shows the
                    // disabled current label and B keeps an enabled add button.
                    if (currentGoods == null) {
                        addShowcaseButton?.text = AppContextHolder.getString(R.string.current_goods)
                        addShowcaseButton?.isEnabled = false
                        currentGoods = item
                    } else {
                        if (currentGoods?.goodsId == item.goodsId) {
                            addShowcaseButton?.text = AppContextHolder.getString(R.string.current_goods)
                            addShowcaseButton?.isEnabled = false
                        } else {
                            addShowcaseButton?.text = AppContextHolder.getString(R.string.add_showcase)
                            addShowcaseButton?.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the new goods as displayed, clears the flag on the previous one and swaps
     * currentGoods; choosing the goods that is already current does nothing. A full refresh
     * follows because both rows change and their positions are not kept here.
     */
    fun changeShowcaseGoods(goods: AnchorGoodsItem) {
        if (goods.goodsId != currentGoods?.goodsId) {
            goods.is_display = true
            currentGoods?.is_display = false
            currentGoods = goods

            notifyDataSetChanged()
        }
    }

    override fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        val viewHolder = holder as ImportedGoodsViewHolder
        viewHolder.bind(items[position], position)
    }

    override fun onCreateOwnViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemView = mInflater.inflate(R.layout.item_anchor_room_imported_goods, parent, false)
        return ImportedGoodsViewHolder(itemView)
    }
}
