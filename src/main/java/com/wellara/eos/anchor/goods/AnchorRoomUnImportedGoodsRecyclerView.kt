/*
 * A RecyclerView that lists goods from one of two sources and lets the user pick the items not yet
 * imported, keeping their goodsIds in mSelectItems. Build gathers the settings and copies them
 * onto a new view. The init block wires the adapter, a click handler that toggles selection and a
 * scroll listener that pages further. loadData asks the view model for a page, and subscribe
 * routes each LiveData emission into fillData, which appends the items and preselects those in
 * mOldSelectItems. Each change to the selection notifies the count listener and recomputes
 * mSelectAll; pages reach the list only after subscribe has run with a lifecycle owner.
 */
package com.wellara.eos.anchor.goods

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.wellara.eos.anchor.R
import kotlin.properties.Delegates
import anchor.room.goods.GoodsRefreshRunnable
import anchor.room.goods.UnimportedGoodsAdapter
import app.main.module.base.util.FeatureItemAnimator
import app.util.ToastUtil
import app.util.CollectionUtils
class AnchorRoomUnImportedGoodsRecyclerView: RecyclerView {
    /**
     * Set true by loadData and cleared when the LiveData emits, so the scroll listener cannot
     * start a second request while one is pending.
     */
    private var mDataLoading = false
    /**
     * 1 selects the anchor source (request type 1, anchor LiveData, anchor title); any other value
     * uses request type 2 and the mall data.
     */
    var mType = 0
    var mLifecycleOwner: LifecycleOwner? = null
    var mOldSelectItems: LinkedHashSet<Int>? = null
    var mViewModel: AnchorRoomGoodsListViewModel? = null
    var mOnGoodsCountChangeListener: (() -> Unit)? = null
    var onSelectAllStatusChangeListener: (() -> Unit)? = null
    /**
     * Consulted before any item is added; when null, nothing can be selected, because the checks
     * require an explicit true.
     */
    var canAddSelectedItem: (() -> Boolean)? = null
    var mSelectAll = false
    private var mPage = 1
    /**
     * mLoadMoreLimit is the page size sent to the view model, while mPageSize is how close to the
     * end the last visible row must be to load more.
     */
    private val mLoadMoreLimit = 20
    private val mPageSize = 5
    /**
     * Holds goodsIds; its size is compared with the count of unimported rows to decide mSelectAll.
     */
    val mSelectItems = LinkedHashSet<Int>()
    var mLiveId = ""
    var mRoomId = ""
    var mAnchorUid = ""
    /**
     * Cursor passed with each request, overwritten by every response and reset to "0" when the
     * response has none.
     */
    var mLastId = "0"

    private var mAdapter: UnimportedGoodsAdapter? = null

    /**
     * Any assignment, even of the same value, triggers notifyDataSetChanged.
     */
    private var mHasMoreData by Delegates.observable(false) {
        _, _, _ ->

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Fields left unset keep these defaults on the built view.
     */
    class Build {
        var type = 0
        var liveId = ""
        var roomId = ""
        var anchorUid = ""
        var lifecycleOwner: LifecycleOwner? = null
        var oldSelectItems: LinkedHashSet<Int>? = null
        var viewModel: AnchorRoomGoodsListViewModel? = null
        var onGoodsCountChangeListener: (() -> Unit)? = null
        var onSelectAllStatusChangeListener: (() -> Unit)? = null
        var canAddSelectedItem: (() -> Boolean)? = null

        fun withType(type: Int): Build {
            this.type = type
            return this
        }

        fun withLiveId(liveId: String): Build {
            this.liveId = liveId
            return this
        }

        fun withRoomId(roomId: String): Build {
            this.roomId = roomId
            return this
        }

        fun withOnSelectAllStatusChangeListener(listener: (() -> Unit)?): Build {
            this.onSelectAllStatusChangeListener = listener
            return this
        }

        fun withOnGoodsCountChangeListener(listener: (() -> Unit)?): Build {
            this.onGoodsCountChangeListener = listener
            return this
        }

        fun withOldSelectItems(oldSelectItems: LinkedHashSet<Int>?): Build {
            this.oldSelectItems = oldSelectItems
            return this
        }

        fun withCanAddSelectedItem(listener: (() -> Boolean)?): Build {
            this.canAddSelectedItem = listener
            return this
        }

        fun withAnchorUid(anchorUid: String): Build {
            this.anchorUid = anchorUid
            return this
        }

        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): Build {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        fun withViewModel(viewModel: AnchorRoomGoodsListViewModel): Build {
            this.viewModel = viewModel
            return this
        }

        fun build(context: Context): AnchorRoomUnImportedGoodsRecyclerView {
            val recyclerView = AnchorRoomUnImportedGoodsRecyclerView(context)
            recyclerView.mType = type
            recyclerView.mLiveId = liveId
            recyclerView.mRoomId = roomId
            recyclerView.mAnchorUid = anchorUid;
            recyclerView.mViewModel = viewModel
            recyclerView.mOldSelectItems = oldSelectItems
            recyclerView.mLifecycleOwner = lifecycleOwner
            recyclerView.mOnGoodsCountChangeListener = onGoodsCountChangeListener
            recyclerView.onSelectAllStatusChangeListener = onSelectAllStatusChangeListener
            recyclerView.canAddSelectedItem = canAddSelectedItem
            return recyclerView
        }

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        layoutManager = LinearLayoutManager(context)
        itemAnimator = FeatureItemAnimator()
        mAdapter = UnimportedGoodsAdapter(context!!)
        mAdapter?.hideFootView() //去掉加载更多
        mAdapter?.setOnItemClick { _, _, position ->
            val item = mAdapter?.data?.getOrNull(position) ?: return@setOnItemClick
            // Rows already imported cannot be toggled.
            if (item.has_import != 0) {
                return@setOnItemClick
            }
            if (item.selected) {
                item.selected = false
                mSelectItems.remove(item.goodsId)
            } else {
                // Deselecting is always allowed, but selecting needs the gate to return true.
                if (canAddSelectedItem?.invoke() != true) {
                    return@setOnItemClick
                }
                item.selected = true
                mSelectItems.add(item.goodsId)
            }
            mAdapter?.notifyItemChanged(position)
            mOnGoodsCountChangeListener?.invoke()
            updateSelectAllStatus()
        }
        adapter = mAdapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = layoutManager as? LinearLayoutManager ?: return
                // load the next page when the last items come into view
                if (!mDataLoading && mHasMoreData
                        && manager.findLastVisibleItemPosition() >= manager.itemCount - mPageSize) {
                    // The page is advanced before loadData so the request asks for the next page;
                    // with 20 rows the load starts once row 15 (20 - 5) is visible.
                    mPage++
                    loadData()
                }
            }
        })
        // Deferred with post so it runs after the constructor returns and build has copied the
        // configuration fields.
        post(GoodsRefreshRunnable(this))
    }


    fun loadData() {
        mDataLoading = true
        if (mType == 1) {
            mViewModel?.loadGoodsList(mPage, mLoadMoreLimit, 1, mAnchorUid, mLastId, mLiveId)
        } else {
            mViewModel?.loadGoodsList(mPage, mLoadMoreLimit, 2, mAnchorUid, mLastId, mLiveId)
        }
    }

    /**
     * 将已经导入的数据合并到选中列表中
     */
    private fun mergeGoods() {
        mOldSelectItems?.let { mSelectItems.addAll(it) }
    }

    fun subscribe(){
        mLifecycleOwner ?: return
        val liveData = if(mType == 1) mViewModel?.getAnchorGoodsData() else mViewModel?.getMallGoodsData()
        // The loading flag is cleared on each emission, which re-enables paging.
        liveData?.observe(mLifecycleOwner!!, Observer<AnchorGoodsModel> { model ->
            mDataLoading = false
            fillData(model)
        })
    }

    fun fillData(model: AnchorGoodsModel?) {
        mLastId = model?.last_id ?: "0"
        if (!CollectionUtils.isEmpty(model?.data)) {
            // Computed before addAll, so the adapter size excludes the new page; e.g. 20 new plus
            // 20 existing against a total of 50 gives 40 < 50, so more remain.
            mHasMoreData = (model!!.data!!.size + mAdapter!!.data.size) < model.total
            checkHasSelected(model.data!!)
            mAdapter?.addAll(model.data!!)
        } else {
            mHasMoreData = false
            // An empty or null page stops further paging.
            mAdapter?.refreshStatusView()
        }
        updateSelectAllStatus()
    }

    /**
     * 更新已导入商品的选择和记录
     */
    private fun checkHasSelected(list: ArrayList<AnchorGoodsItem>) {
        if (mOldSelectItems.isNullOrEmpty()) {
            return
        }
        list.forEach {
            if (mOldSelectItems?.contains(it.goodsId) == true) {
                it.selected = true
                mSelectItems.add(it.goodsId)
                // The count listener fires once per matched item, not once per page.
                mOnGoodsCountChangeListener?.invoke()
            }
        }
        updateSelectAllStatus()
    }

    /**
     * 是否选中全部
     */
    private fun updateSelectAllStatus() {
        val unImportedCount = mAdapter!!.data.count { it.has_import == 0 }
        // Requires at least one unimported row; e.g. 3 selected of 3 unimported gives true, while
        // 0 of 0 gives false.
        this.mSelectAll = (mSelectItems.size == unImportedCount) && (unImportedCount != 0)
        onSelectAllStatusChangeListener?.invoke()
    }

    fun selectAll(select: Boolean) {
        if (select) {
            mAdapter?.data?.forEach {
                // The gate is asked again for each row, so once it returns false every remaining
                // unimported row shows a toast, including rows that were already selected.
                if ((it.has_import == 0) && canAddSelectedItem?.invoke() == true) {
                    if (!mSelectItems.contains(it.goodsId)) {
                        mSelectItems.add(it.goodsId)
                        it.selected = true
                    }
                } else if (it.has_import == 0) {

                    ToastUtil.show("单次商品导入不得超过100条")
                }
            }
        } else {
            // Clears the whole set, including ids that came from mOldSelectItems.
            mSelectItems.clear()
            mAdapter?.data?.forEach {
                it.selected = false
            }
        }
        mAdapter?.notifyDataSetChanged()
        // update count
        mOnGoodsCountChangeListener?.invoke()

        updateSelectAllStatus()
    }

    val title: String
        get() = if (mType == 1) {
            resources.getString(R.string.title_anchor_goods_store)
        } else {
            resources.getString(R.string.title_mall_goods_store)
        }
}
