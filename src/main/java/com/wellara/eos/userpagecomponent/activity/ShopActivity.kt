/*
 * Shows a shop: an owner header, a two-column grid of its goods with paging, a title that fades in
 * on scroll, and follow and contact buttons on other users' shops. initData attaches observers to
 * the data source's LiveData and calls refresh, which resets paging and loads the owner and the
 * first goods page together. Later pages are requested by updateScrollState as the list nears its
 * end. Observer, listener and runnable classes receive the activity and drive it through the
 * public fields, setters and companion helpers, which hold the shared paging state and the title
 * offsets.
 */
package com.wellara.eos.userpagecomponent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contract.H5Navigator
import app.login.LoginViewModel
import app.user.shop.ShopCloseClickListener
import app.user.shop.ShopDeleteClickHandler
import app.user.shop.ShopFollowObserver
import app.user.shop.ShopGoodsItemClickListener
import app.user.shop.ShopGoodsObserver
import app.user.shop.ShopInfoObserver
import app.user.shop.ShopItemDecoration
import app.user.shop.ShopOwnerObserver
import app.user.shop.ShopPropertyObserver
import app.user.shop.ShopRefreshObserver
import app.user.shop.ShopRetryClickListener
import app.user.shop.ShopScrollListener
import app.user.shop.ShopShareClickListener
import app.user.shop.ShopSpanSizeLookup
import app.user.shop.ShopTitleOffsetRunnable
import app.user.shop.ShopUnfollowObserver
import com.obronix.common.serviceinfo.api.ServiceInfoService
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity
import com.wellara.eos.userpagecomponent.viewmodel.ShopViewModel
import service.registry.ServiceRegistry
import shop.adapter.ShopAdapter

/**
 * 店铺页：店主信息、商品列表，关注/取消关注、联系店主，自己的店铺可删除商品
 */
class ShopActivity : BaseMvvmActivity<ShopViewModel>() {

    var adapter: ShopAdapter? = null
    var shopOwner: ShopOwnerEntity? = null
    var titleView: TextView? = null
    /**
     * Uid of the shown shop, read from the intent extra, with 0 when the extra is absent.
     */
    var shopUid: Long = 0

    /**
     * Title fade: scrollOffset sums the list's scroll; the title shows from minOffset to maxOffset.
     */
    var scrollOffset = 0
    var minOffset = 0
    var maxOffset = 0

    /**
     * True once a further goods page has been asked for; its reply is appended.
     */
    var isRefresh = false

    /**
     * Cursor of the next goods page. It stays empty until setLastId stores one, and while it is
     * empty no further page is requested.
     */
    private var lastId = ""
    private var followed = false
    /**
     * Set while a goods page request is out, so scrolling doesn't send it twice;
     * setRefreshing(false) clears it.
     */
    private var loadingMore = false
    /**
     * Stored through ShopPropertyObserver; updateScrollState pages only while this value equals
     * true.
     */
    private var hasMore: Any by ShopPropertyObserver(false, false, this)
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var bottomBar: View? = null
    private var followView: TextView? = null
    private var retryView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_shop

    override fun getViewModelClass(): Class<ShopViewModel> {
        return ShopViewModel::class.java
    }

    override fun initView() {
        // Read before the adapter is built below, because isMineShop depends on it.
        shopUid = intent.getLongExtra(EXTRA_UID, 0)
        titleView = findViewById(R.id.tv_shop_title)
        // The title starts hidden; the scroll offsets decide when it shows.
        titleView?.alpha = 0f
        findViewById<View>(R.id.iv_shop_back).setOnClickListener(ShopCloseClickListener(this))
        retryView = findViewById(R.id.tv_shop_retry)
        retryView?.setOnClickListener(ShopRetryClickListener(this))
        bottomBar = findViewById(R.id.ll_shop_bottom)
        followView = findViewById(R.id.tv_shop_follow)
        followView?.setOnClickListener {
            // followed is not changed here. The button text changes only when setFollowed or
            // updateBottomBar runs.
            if (followed) {
                viewModel.dataSource.unfollow(shopUid.toString())
            } else {
                viewModel.dataSource.follow(shopUid.toString())
            }
        }
        findViewById<View>(R.id.tv_shop_contact).setOnClickListener(ShopShareClickListener(this))

        refreshLayout = findViewById(R.id.shop_refresh_layout)
        refreshLayout?.setOnRefreshListener { refresh() }
        recyclerView = findViewById(R.id.rv_shop)
        // Two columns; ShopSpanSizeLookup decides how many columns each row takes.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = ShopSpanSizeLookup(this)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(ShopItemDecoration(this))
        adapter = ShopAdapter(this, isMineShop())
        adapter?.onDeleteBtnClick = ShopDeleteClickHandler(this)
        adapter?.setOnItemClick(ShopGoodsItemClickListener(this))
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(ShopScrollListener(this))
    }

    override fun initData() {
        val dataSource = viewModel.dataSource
        dataSource.shopEntityResult().observe(this, ShopInfoObserver(this))
        dataSource.shopGoodsResult().observe(this, ShopGoodsObserver(this))
        dataSource.shopOwnerResult().observe(this, ShopOwnerObserver(this))
        dataSource.shopUpdateResult().observe(this, ShopRefreshObserver)
        dataSource.shopBaseModel().observe(this, ShopFollowObserver(this))
        dataSource.shopSuccessResult().observe(this, ShopUnfollowObserver(this))
        // The observers are attached before the first load so its reply is delivered.
        refresh()
    }

    private fun isMineShop(): Boolean = shopUid == LoginViewModel.getInstance().uidOrZero

    /**
     * Reloads the owner and the first goods page into an empty list.
     */
    private fun refresh() {
        retryView?.visibility = View.GONE
        // Resets paging so the reply of fetchShop replaces the list instead of being appended. No
        // next page is requested until a new cursor arrives.
        isRefresh = false
        loadingMore = false
        lastId = ""
        scrollOffset = 0
        adapter?.hideFootView = false
        adapter?.clear()
        setRefreshing(true)
        viewModel.fetchShop(shopUid.toString())
    }

    fun retry() {
        refresh()
    }

    fun getShopId(): Long = shopUid

    fun setLastId(id: String) {
        lastId = id
    }

    fun setHasMore(more: Boolean) {
        hasMore = more
    }

    /**
     * Called with false when a request has been answered.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (!refreshing) {
            // An answered request ends any page load, so updateScrollState may request the next
            // page again.
            loadingMore = false
        }
        refreshLayout?.isRefreshing = refreshing
    }

    fun setFollowed(followed: Boolean) {
        this.followed = followed
        showFollowState()
        // Tells the opener (the relation list) that the follow state changed.
        setResult(Activity.RESULT_OK)
    }

    private fun showFollowState() {
        followView?.text = if (followed) "已关注" else "关注"
    }

    fun openGoodsDetail(context: Context, goodsId: String) {
        val url = ServiceRegistry.getInstance().get(ServiceInfoService::class.java).getUrl("EOS_H5_GOODS_DETAIL")
        // The goods id is appended as a goods_id query parameter to the url stored under
        // EOS_H5_GOODS_DETAIL.
        ServiceRegistry.getInstance().get(H5Navigator::class.java).openH5Activity(context, "$url?goods_id=$goodsId")
    }

    fun getHeaderContainer(): ViewGroup? = recyclerView

    fun setTitleY(y: Float) {
        minOffset = y.toInt()
        // Keeps maxOffset at least minOffset. With y 120.7, minOffset becomes 120, and a maxOffset
        // of 80 is raised to 120.
        if (maxOffset < minOffset) {
            maxOffset = minOffset
        }
    }

    fun getTitleOffset(): Int = maxOffset

    fun setTitleOffset(offset: Int) {
        // Sets maxOffset without comparing it to minOffset.
        maxOffset = offset
    }

    companion object {
        private const val EXTRA_UID = "uid"

        fun start(context: Context, uid: Long) {
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtra(EXTRA_UID, uid)
            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun start(activity: Activity, uid: Long, requestCode: Int) {
            val intent = Intent(activity, ShopActivity::class.java)
            intent.putExtra(EXTRA_UID, uid)
            // The opener gets RESULT_OK back once setFollowed has run.
            activity.startActivityForResult(intent, requestCode)
        }

        fun getViewModel(activity: ShopActivity): ShopViewModel = activity.viewModel

        /**
         * Asks for the next goods page when the list shows its last rows.
         */
        fun updateScrollState(activity: ShopActivity) {
            val recyclerView = activity.recyclerView ?: return
            val adapter = activity.adapter ?: return
            // No request is sent without a further page, while one is already loading, or before a
            // cursor is known.
            if (activity.hasMore != true || activity.loadingMore || activity.lastId.isEmpty()) {
                return
            }
            val lastVisible = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            // Triggers within the last two rows: with 20 items, it fires once position 18 or 19 is
            // visible.
            if (lastVisible >= adapter.itemCount - 2) {
                activity.loadingMore = true
                // Both flags are set before the request, so the reply is appended and further
                // scroll events don't repeat the request.
                activity.isRefresh = true
                activity.viewModel.fetchShopGoods(activity.shopUid.toString(), activity.lastId)
            }
        }

        fun updateToolbar(activity: ShopActivity) {
            val owner = activity.shopOwner
            // Without an owner, only the retry button is offered.
            activity.retryView?.visibility = if (owner == null) View.VISIBLE else View.GONE
            if (owner == null) {
                return
            }
            // Falls back to the owner's nick when the shop name is null or empty.
            activity.titleView?.text = if (owner.shopName.isNullOrEmpty()) owner.u_infos?.profile?.nick else owner.shopName
            // Posted to the list's queue, so it runs after the current pass, once the new title is
            // set.
            activity.recyclerView?.post(ShopTitleOffsetRunnable(activity))
        }

        /**
         * Follow and contact are offered on other users' shops only.
         */
        fun updateBottomBar(activity: ShopActivity) {
            val owner = activity.shopOwner
            if (owner == null || activity.isMineShop()) {
                activity.bottomBar?.visibility = View.GONE
                return
            }
            activity.bottomBar?.visibility = View.VISIBLE
            val relation = owner.follow_info?.relation
            // Any other relation, including none, counts as not followed. Unlike setFollowed, this
            // sets no activity result.
            activity.followed = relation == "following" || relation == "mutual"
            activity.showFollowState()
        }
    }
}
