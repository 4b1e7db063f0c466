/*
 * Binds each goods item in the base adapter's list to a row that shows its image, name, price and
 * selection state. onCreateBaseViewHolder inflates item_anchor_goods into an
 * AnchorGoodsViewHolder. onBindViewHolder casts the holder back to that type and hands it the item
 * at that position in mData.
 */
package anchor.room.goods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.base.font.TypefaceCache
import app.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import app.serviceinfo.AppContextHolder
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

/**
 * 主播间上架商品列表适配器
 */
class AnchorGoodsListAdapter(context: Context) : BaseRecyclerAdapter<AnchorGoodsItem>(context) {
    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        return AnchorGoodsViewHolder(mInflater.inflate(R.layout.item_anchor_goods, parent, false))
    }

    override fun onBindViewHolder(viewHolder: BaseRecycleViewHolder<*>, position: Int) {
        // The cast holds because onCreateBaseViewHolder only ever creates AnchorGoodsViewHolder,
        // whatever the view type.
        val vh = viewHolder as AnchorGoodsViewHolder
        vh.bind(mData[position], position)
    }

    inner class AnchorGoodsViewHolder(itemView: View) : BaseRecycleViewHolder<AnchorGoodsItem?>(itemView) {
        /**
         * Views are looked up once per holder and reused on every bind; each is null if the layout
         * lacks that id, and the safe calls then skip it.
         */
        var checkBox: CheckBox? = itemView.findViewById(R.id.checkbox)
        var goodsImage: SimpleDraweeView? = itemView.findViewById(R.id.sdv_goods_img)
        var titleView: TextView? = itemView.findViewById(R.id.tv_goods_title)
        var priceView: TextView? = itemView.findViewById(R.id.tv_goods_price)

        init {
            // The bold typeface is set once at creation, since it does not depend on the item.
            priceView?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        }

        override fun bind(item: AnchorGoodsItem?, position: Int) {

            ImageLoader.loadWithFallback(item?.goodsImg, goodsImage, 0)
            titleView?.text = item?.goodsName

            // The price is shown raw after the yuan sign, with no formatting, so a shopPrice of
            // 12.5 shows as ¥12.5.
            priceView?.text = "¥" + item?.shopPrice

            // The checkbox mirrors the item's selected flag; a null item throws here.
            checkBox?.isChecked = item?.selected!!
        }
    }
}
