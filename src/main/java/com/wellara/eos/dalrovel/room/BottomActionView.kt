/*
 * Builds a live room's bottom bar and passes its button taps to lambdas that the room sets. Each
 * button gets a click-listener object built with this view. The lambdas can be read through public
 * getters but changed only through the setOn... methods. The audience and prepare flags decide
 * which buttons show. While the view is attached, it registers a callback with the IM service for
 * unread counts, and setMsgRedDot turns a count into the red dot.
 */
package com.wellara.eos.dalrovel.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dalrovel.room.BottomActionCallback
import app.dalrovel.room.GoodsClickListener
import app.dalrovel.room.ImportGoodsClickListener
import app.dalrovel.room.ShareClickListener
import app.dalrovel.room.UtilClickListener
import app.im.service.ImService
import com.wellara.eos.dalrovel.R
import service.registry.ServiceRegistry

/**
 * 直播间底部操作栏：分享、工具、商品、导入商品和点赞。
 * 主播看到工具和导入商品，观众看到点赞；准备阶段不显示点赞数。
 * 工具按钮上的红点显示 IM 未读数。
 */
class BottomActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var onShareClicked: ((View) -> Unit)? = null
        private set
    var onUtilClicked: ((View) -> Unit)? = null
        private set
    var onGoodsClicked: ((View) -> Unit)? = null
        private set
    var onImportGoodsClicked: ((View) -> Unit)? = null
        private set

    /**
     * With these defaults, a new bar is an audience bar outside the prepare stage: tools and
     * import are hidden and the like container is shown.
     */
    private var isAudience = true
    private var isPrepare = false
    private var unreadCallback: BottomActionCallback? = null

    init {
        View.inflate(context, R.layout.widget_bottom_action_view, this)
        findViewById<View>(R.id.iv_share).setOnClickListener(ShareClickListener(this))
        findViewById<View>(R.id.iv_util).setOnClickListener(UtilClickListener(this))
        findViewById<View>(R.id.iv_goods).setOnClickListener(GoodsClickListener(this))
        findViewById<View>(R.id.iv_import_goods).setOnClickListener(ImportGoodsClickListener(this))
        // Applies the default flags once the layout is inflated, so the bar is right before any
        // setter runs.
        updateVisibility()
    }

    fun setOnShareClicked(action: (View) -> Unit) {
        onShareClicked = action
    }

    fun setOnUtilClicked(action: (View) -> Unit) {
        onUtilClicked = action
    }

    fun setOnGoodsClicked(action: (View) -> Unit) {
        onGoodsClicked = action
    }

    fun setOnImportGoodsClicked(action: (View) -> Unit) {
        onImportGoodsClicked = action
    }

    fun setIsAudience(audience: Boolean) {
        isAudience = audience
        updateVisibility()
    }

    fun setPrepare(prepare: Boolean) {
        isPrepare = prepare
        updateVisibility()
    }

    /**
     * A null count keeps the count shown; zero or less hides it.
     */
    fun updateGoodsCount(count: Int?) {
        if (count != null) {
            val countView = findViewById<TextView>(R.id.tv_goods_count)
            countView.text = count.toString()
            countView.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    private fun updateVisibility() {
        // The two flags act independently; for example, an anchor in the prepare stage sees tools
        // and import but no like container.
        val anchorOnly = if (isAudience) View.GONE else View.VISIBLE
        findViewById<View>(R.id.iv_util).visibility = anchorOnly
        findViewById<View>(R.id.iv_import_goods).visibility = anchorOnly
        findViewById<View>(R.id.like_container).visibility = if (isPrepare) View.GONE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new callback is made on each attach and kept, so the same object can be unregistered
        // on detach. It both observes changes and asks for the current count once, so the dot is
        // right without waiting for the next change.
        val callback = BottomActionCallback(this)
        unreadCallback = callback
        // When the registry holds no ImService, the ?. calls do nothing and no count arrives.
        val imService = ServiceRegistry.getInstance().get(ImService::class.java)
        imService?.observerAllUnReadCount(callback)
        imService?.getAllUnReadCount(callback)
    }

    override fun onDetachedFromWindow() {
        // Unregisters the same callback that was registered on attach; clearing the field leaves
        // the next attach to make a new one.
        ServiceRegistry.getInstance().get(ImService::class.java)?.unRegisterAllUnReadCountListener(unreadCallback)
        unreadCallback = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Only a positive count shows the red dot on the tools button.
         */
        @JvmStatic
        fun setMsgRedDot(view: BottomActionView, count: Int) {
            view.findViewById<View>(R.id.iv_msg_red_dot).visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }
}
