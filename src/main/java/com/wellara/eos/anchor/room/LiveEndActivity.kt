/*
 * Shows the summary screen after a live session ends. initView reads live_id, cover and like_num
 * from the Intent and finishes immediately when live_id is empty. Otherwise it moves the title bar
 * below the status bar, wires the close and share clicks, sets the bold typeface on the statistic
 * TextViews and creates the subscription holder. initData subscribes LiveEndDataObserver to the
 * view model's data, then asks the view model to load data for liveId. onDestroy unsubscribes the
 * holder if it exists.
 */
package com.wellara.eos.anchor.room

import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.anchor.liveroom.LiveEndBackClick
import app.anchor.liveroom.LiveEndDataObserver
import app.anchor.liveroom.LiveEndShareClick
import app.image.ImageLoader
import app.base.font.TypefaceCache
import app.util.statusbar.StatusBarUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.LiveEndViewModel
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.serviceinfo.AppContextHolder
import rx.subscriptions.CompositeSubscription

class LiveEndActivity : BaseMvvmActivity<LiveEndViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_end
    }

    override fun getViewModelClass(): Class<LiveEndViewModel> {
        return LiveEndViewModel::class.java
    }

    /**
     * Set to the extra or "" before the empty check, so this lateinit is initialized even on the
     * early-finish path.
     */
    lateinit var liveId: String
    private var cover: String? = null
    /**
     * Stays 0 when the Intent has no like_num extra.
     */
    private var likeCount: Long = 0
    /**
     * Created only at the end of initView, so it is still null if initView finished early, which
     * is why onDestroy checks it.
     */
    private var mSubscription: CompositeSubscription? = null
    /**
     * Does nothing for a null or empty cover; otherwise loads it center-cropped into
     * live_end_cover and makes that view visible.
     */
    private fun setBackground() {
        if (!TextUtils.isEmpty(cover)) {
            findViewById<SimpleDraweeView>(R.id.live_end_cover).scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.loadDefault(cover, findViewById<SimpleDraweeView>(R.id.live_end_cover))
            findViewById<ImageView>(R.id.live_end_cover).setVisibility(View.VISIBLE)
        }
    }

    override fun initView() {
        liveId = intent.getStringExtra("live_id") ?: ""
        cover = intent.getStringExtra("cover")
        likeCount = intent.getLongExtra("like_num", 0)
        if (TextUtils.isEmpty(liveId)) {
            finish()
            return
        }
        StatusBarUtils.setStatusBar(window, true, true)
        // The cast needs title_bar's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        val layoutParams = (findViewById<RelativeLayout>(R.id.title_bar).getLayoutParams() as ConstraintLayout.LayoutParams)
        // Offsetting by the status bar height keeps the title bar from sitting under the status
        // bar area.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        // The params must be assigned back through the setter for the view to be laid out again
        // with the new margin.
        findViewById<RelativeLayout>(R.id.title_bar).layoutParams = layoutParams
        findViewById<ImageView>(R.id.live_end_close).setOnClickListener(LiveEndBackClick(this))
        findViewById<ImageView>(R.id.live_end_share).setOnClickListener(LiveEndShareClick(this))
        // The same cached bold typeface from the app context's assets is applied to each of the
        // thirteen number TextViews below.
        findViewById<TextView>(R.id.live_end_people_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_add_like_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_chat).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_add_fans).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_share_times).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_order).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.live_end_money).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_order_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_sale_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_commission_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_promote_order_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_promote_sale_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        findViewById<TextView>(R.id.tv_promote_commission_num).setTypeface(TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().getAssets()))
        mSubscription = CompositeSubscription()
    }

    override fun initData() {
        // Observing with this activity as lifecycle owner limits delivery to its active lifecycle.
        // The observer is registered before loadData starts the request.
        viewModel.getData().observe(this, LiveEndDataObserver<Any>(this))
        viewModel.loadData(liveId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers the early-finish case, where initView never created the
        // subscription.
        if (mSubscription != null) {
            mSubscription!!.unsubscribe()
        }
    }
}
