/*
 * Holds the goods currently on show in a live room and redraws the window from that state.
 * setGoods only stores the id, price and image; refresh is what makes the window visible and fills
 * it in. updatePrice refreshes by itself, but only for the same goods id. Clicks on the four
 * controls go to listener objects built with this view, and the room's lambdas are set through the
 * set...Action methods.
 */
package com.wellara.eos.dalrovel.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dalrovel.room.CurrentGoodsChangeClickListener
import app.dalrovel.room.CurrentGoodsDetailClickListener
import app.dalrovel.room.CurrentGoodsHideClickListener
import app.dalrovel.room.CurrentGoodsShowClickListener
import app.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.dalrovel.R

/**
 * 直播间当前讲解商品橱窗：显示商品图和价格，可更换、查看、收起和展开。
 * 没有商品时整个橱窗不显示。
 */
class CurrentGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var changeAction: ((View) -> Unit)? = null
        private set
    var detailAction: ((View) -> Unit)? = null
        private set
    var showAction: ((View) -> Unit)? = null
        private set
    var hideAction: ((View) -> Unit)? = null
        private set

    /**
     * Zero means no goods: refresh hides the window for any id of zero or less.
     */
    private var goodsId = 0
    private var price: String? = null
    private var image: String? = null

    init {
        View.inflate(context, R.layout.widget_current_goods_view, this)
        findViewById<View>(R.id.widget_current_goods_change).setOnClickListener(CurrentGoodsChangeClickListener(this))
        findViewById<View>(R.id.widget_current_goods_img).setOnClickListener(CurrentGoodsDetailClickListener(this))
        findViewById<View>(R.id.widget_current_goods_hide).setOnClickListener(CurrentGoodsHideClickListener(this))
        findViewById<View>(R.id.widget_current_goods_show).setOnClickListener(CurrentGoodsShowClickListener(this))
        // Starts hidden, so nothing shows until refresh sees a positive goods id.
        visibility = View.GONE
    }

    fun setChangeAction(action: (View) -> Unit) {
        changeAction = action
    }

    fun setDetailAction(action: (View) -> Unit) {
        detailAction = action
    }

    fun setShowAction(action: (View) -> Unit) {
        showAction = action
    }

    fun setHideAction(action: (View) -> Unit) {
        hideAction = action
    }

    /**
     * Stores the goods; refresh shows them.
     */
    fun setGoods(goodsId: Int, price: String?, image: String?) {
        this.goodsId = goodsId
        this.price = price
        this.image = image
    }

    /**
     * A new price for the goods on show (from the room's price-change message).
     */
    fun updatePrice(goodsId: Int, price: String) {
        // A price for other goods is ignored. For example, while goods 7 is on show, an update for
        // 8 changes nothing, but one for 7 redraws the window with the new price.
        if (this.goodsId == goodsId) {
            this.price = price
            refresh()
        }
    }

    /**
     * Hides without clearing the stored goods, so a later refresh shows the same goods again.
     */
    fun hide() {
        visibility = View.GONE
    }

    fun refresh() {
        if (goodsId <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A null price shows as empty text.
        findViewById<TextView>(R.id.widget_current_goods_price).text = price ?: ""
        ImageLoader.loadSmallSquare(image, findViewById<SimpleDraweeView>(R.id.widget_current_goods_img), R.drawable.default_head)
    }
}
