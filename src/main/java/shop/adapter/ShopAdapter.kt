/*
 * Renders a shop page in a RecyclerView: a header row with the owner's portrait, nickname, follow
 * counts and shop name, then one row per goods item, and an empty-state view for any other view
 * type. Each ShopItem's type becomes its view type, onCreateOwnViewHolder builds the matching
 * holder, and onBindOwnViewHolder casts the item to the entity that holder expects. mIsMineShop is
 * state shared with the goods holders, read once when a holder is created to wire the delete
 * button and again on every bind to decide whether it shows.
 */
package shop.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.image.ImageLoader
import app.base.font.TypefaceCache
import app.ui.adapter.BaseStatusRecyclerAdapter
import app.ui.adapter.holder.StatusViewHolder
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.wellara.eos.userpagecomponent.entity.ShopItem
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import app.util.ContextUtils
import app.serviceinfo.AppContextHolder
import rx.functions.Action2

class ShopAdapter(context: Context, isMineShop:Boolean) : BaseStatusRecyclerAdapter<ShopItem>(context) {
    /**
     * These values must match ShopItem.type. An item whose type is neither 0 nor 1 gets the
     * empty-state holder.
     */
    private val VIEW_TYPE_SHOP_GOODS = 1
    private val VIEW_TYPE_SHOP_HEAD = 0

    var mIsMineShop = isMineShop

    var onDeleteBtnClick:Action2<View,Int>?=null

    override fun onCreateOwnViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseRecycleViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_SHOP_HEAD -> {
                // The view is inflated with attachToRoot false because the RecyclerView attaches
                // item views itself.
                ShopHeaderViewHolder(mInflater.inflate(R.layout.layout_shop_item_header, parent, false))
            }
            VIEW_TYPE_SHOP_GOODS -> {
                ShopGoodsViewHolder(mInflater.inflate(R.layout.layout_shop_item_goods, parent, false))
            }
            else -> {
                // any other view type shows the "no goods" empty state
                StatusViewHolder.create(mInflater.context, R.drawable.ic_empty2, R.string.shop_no_goods_tips, -1,
                        ContextUtils.getScreenHeight(mInflater.context))
            }
        }
    }

    /**
     * A position inside items returns that item's own type. Any position past the list, which the
     * base adapter may add, falls back to the base view type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < items.size) {
            return items.get(position).type
        }
        return super.getItemViewType(position)
    }

    override fun onBindOwnViewHolder(
        holder: BaseRecycleViewHolder<*>,
        position: Int
    ) {
        // The casts rely on each item's type matching its class. An item with type 1 that is not a
        // ShopGoodsItem would throw ClassCastException here.
        if (holder is ShopGoodsViewHolder) {
            holder.bind(items[position] as ShopGoodsEntity.ShopGoodsItem, position)
        } else if (holder is ShopHeaderViewHolder) {
            holder.bind(items[position] as ShopOwnerEntity, position)
        }
    }

    inner class ShopGoodsViewHolder(itemView: View):BaseRecycleViewHolder<ShopGoodsEntity.ShopGoodsItem>(itemView) {
        /**
         * Gives the holder a reference back to its owning adapter.
         */
        val adapter: ShopAdapter
            get() = this@ShopAdapter

        var goodsImage: SimpleDraweeView?=null
        var goodsName:TextView?=null
        var goodsPrice:TextView?=null
        var deleteBtn:TextView?=null

        init {
            goodsImage = itemView.findViewById(R.id.sdv_goods)
            goodsName = itemView.findViewById(R.id.tv_goods_name)
            goodsPrice = itemView.findViewById(R.id.tv_goods_price)
            deleteBtn = itemView.findViewById(R.id.tv_delete)


            // The listener is attached only when the holder is created. Holders made while
            // mIsMineShop was false keep no listener even if the flag is later set to true.
            if (mIsMineShop){
                deleteBtn?.setOnClickListener(ItemClickListener(this))
            }
            goodsPrice?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        }

        override fun bind(item: ShopGoodsEntity.ShopGoodsItem?, position: Int) {
            ImageLoader.loadWithFallback(item?.goodsImg,goodsImage,0)
            goodsName?.text = item?.goodsName
            // The currency symbol resource is prefixed to the price. For example, a shopPrice of
            // 12.5 shows as the symbol followed by 12.5, and a null item shows the symbol followed
            // by "null".
            goodsPrice?.text = AppContextHolder.getString(R.string.symbol_rmb)+item?.shopPrice

            // The button shows only for the owner's shop when is_deletable is exactly 1. Setting
            // GONE otherwise clears the state a recycled view may carry.
            if (mIsMineShop && item?.is_deletable == 1){
                deleteBtn?.visibility = View.VISIBLE
            }else{
                deleteBtn?.visibility = View.GONE
            }


        }
    }

    /**
     * As a nested class rather than inner, this holder cannot read adapter state such as
     * mIsMineShop.
     */
    class ShopHeaderViewHolder(itemView: View):BaseRecycleViewHolder<ShopOwnerEntity>(itemView) {

        var userPortrait:SimpleDraweeView?=null
        var userNick:TextView?=null
        var fansNum:TextView?=null
        var followingNum:TextView?=null
        var shopName:TextView?=null

        init {
            userPortrait = itemView.findViewById(R.id.user_portrait)
            userNick = itemView.findViewById(R.id.tv_user_nick)
            fansNum = itemView.findViewById(R.id.tv_fans_num)
            followingNum = itemView.findViewById(R.id.tv_following_num)
            shopName = itemView.findViewById(R.id.tv_shop_name)

            fansNum?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
            followingNum?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        }

        override fun bind(entity: ShopOwnerEntity?, position: Int) {


            val portrait = entity?.u_infos?.profile?.portrait
            ImageLoader.loadSmallSquare(portrait,userPortrait,R.drawable.default_head)
            userNick?.text = entity?.u_infos?.profile?.nick
            // A missing follow_info makes toString() return the text "null" here.
            fansNum?.text = entity?.follow_info?.followers.toString()
            followingNum?.text = entity?.follow_info?.following.toString()

            // Visibility is set in both branches so a recycled header never keeps a previous
            // shop's name or state.
            if (entity?.shopName.isNullOrEmpty()){
                shopName?.visibility = View.GONE
            }else{
                shopName?.text =entity?.shopName
                shopName?.visibility = View.VISIBLE
            }


        }
    }
}
