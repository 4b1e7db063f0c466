/*
 * Shows a live room's imported goods in a bottom-sheet dialog, loads them page by page, and lets
 * the anchor showcase or pin items. newInstance stores the room, live and anchor ids as arguments,
 * and onCreate reads them back. onViewCreated requests page 1 through the view model. Each
 * goods-list result goes to fillData, which appends rows, decides whether more pages exist and
 * sends the total to a parent AnchorRoomFragment. When scrolling stops near the end of the list,
 * the page number goes up and the next page is requested. A status view is added lazily for empty
 * lists.
 */
package com.wellara.eos.anchor.goods

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.common.framework.core.util.Globals
import app.util.CollectionUtils
import app.util.text.insert
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.room.AnchorRoomFragment
import com.wellara.eos.anchor.room.AnchorRoomViewModel
import app.base.fragment.BaseBottomSheetDialog
import com.wellara.eos.basecomponent.widget.GoodsItemAnimator
import com.wellara.eos.dalrovel.commonui.CommonStatusView
import com.wellara.eos.dalrovel.dialog.CommonBottomOrRightDialog

class AnchorRoomImportedGoodsDialogFragment : BaseBottomSheetDialog<AnchorGoodsListViewModel>() {
    private var statusView: CommonStatusView? = null
    var mGoodsList: RecyclerView? = null
    var mAdapter: AnchorRoomImportedGoodsListAdapter? = null

    /**
     * Each request asks for 10 items. page starts at 1 and goes up by one before each next-page
     * request.
     */
    private val pageSize = 10
    private var page = 1
    var mLiveId = ""
    var mAnchorUid = ""
    var mRoomId = ""
    /**
     * loadData sets this and every goods-list result clears it, so a scroll can't start a second
     * request while one is pending.
     */
    private var dataLoading = false
    /**
     * Stays false until the first result, so no paging happens before page 1 arrives.
     */
    private var hasMoreData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveId = arguments?.getString(ARG_LIVE_ID) ?: ""
        mAnchorUid = arguments?.getString(ARG_ANCHOR_UID) ?: ""
        mRoomId = arguments?.getString(ARG_ROOM_ID) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_room_goods
    }

    override fun createViewModel(): AnchorGoodsListViewModel {
        return ViewModelProviders.of(this).get(AnchorGoodsListViewModel::class.java)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        mGoodsList = view?.findViewById(R.id.rv_goods)
        mGoodsList?.layoutManager = LinearLayoutManager(context)
        mGoodsList?.itemAnimator = GoodsItemAnimator()
        mGoodsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMoreData && !dataLoading) {
                    // Request the next page once the last visible item is close to the end
                    val loadThreshold =
                        (mGoodsList?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 3
                    // With 20 items loaded and position 17 as the last visible one, 17 + 3 = 20 >=
                    // 20, so page goes from 2 to 3 and is requested.
                    if (loadThreshold >= mAdapter?.getData()!!.size) {
                        page++
                        loadData()
                    }
                }
            }
        })

        mAdapter = AnchorRoomImportedGoodsListAdapter(context!!)
        mAdapter!!.setOnShowcaseClickListener { item: AnchorGoodsItem?, pos: Int ->
            if (item != null) {
                // The row is updated in the adapter right away rather than waiting for
                // showcaseResult.
                viewModel.showcaseGoods(mRoomId, mLiveId, 1, item)
                mAdapter?.updateShowcaseItem(item)
            }
        }
        mAdapter!!.setOnStickTopClickListener { item, pos ->
            if (item != null) {
                // This bounds check keeps removeAt from failing when pos points past the current
                // data.
                if (pos < mAdapter?.getData()!!.size) {
                    viewModel.stickTopGoods(mLiveId, 1, item.goodsId)
                    // Move the item to the top of the list
                    var movedItem = mAdapter?.getData()!!.removeAt(pos)
                    mAdapter?.getData()!!.insert(0, movedItem)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

        mGoodsList?.adapter = mAdapter
    }

    override fun initData() {
        viewModel.goodsListResult().observe(this, Observer {
            // The flag is cleared whether the load succeeded or not. A null result shows the empty
            // state only when nothing has loaded yet, so rows from earlier pages stay visible.
            dataLoading = false
            val goods = it?.data
            if (goods == null) {
                if (mAdapter?.getData()!!.size == 0) {
                    showEmpty()
                }
            } else {
                fillData(goods)
            }
        })

        viewModel.showcaseResult().observe(this, Observer {
            val state = it
            val item = state?.data
            // The item is handed to the AnchorRoomViewModel scoped to the parent fragment, so
            // observers in the room screen see the change.
            if (item != null && parentFragment is AnchorRoomFragment) {
                ViewModelProviders.of(parentFragment as AnchorRoomFragment).get(AnchorRoomViewModel::class.java).showcaseChangeLiveData.value = item
            }
        })

        viewModel.stickTopResult().observe(this, Observer { })
    }

    private fun fillData(goods: AnchorGoodsModel) {
        // With page 2 and last_page 3 this is true. At page 3 it turns false and scrolling stops
        // requesting more.
        hasMoreData = page < goods.last_page
        if (!CollectionUtils.isEmpty(goods.data)) {
            hideStatusView()
            mAdapter?.addData(goods.data)
        } else if (mAdapter?.getData()!!.size == 0) {
            showEmpty()
        }

        // The total is reported on every non-null result, including empty pages.
        if (parentFragment is AnchorRoomFragment) {
            (parentFragment as AnchorRoomFragment).run {
                updateGoodsCount(goods.total)
            }
        }
    }

    class AnchorRoomImportedGoodsDialog(context: Context, height: CommonBottomOrRightDialog.DialogHeight) :
        CommonBottomOrRightDialog(context, height)

    private fun ensureStatusView() {
        /**
         * The view is built only once and is skipped while the fragment has no context.
         */
        if (null == context || statusView != null) {
            return
        }

        statusView = CommonStatusView(context!!)
        statusView?.setEmptyInfo(R.drawable.ic_goods_list_empty, R.string.goods_list_empty_tips)
        /**
         * The layout's root must be a ConstraintLayout, because the view is added to it through a
         * cast, pinned to all four parent edges.
         */
        val statusLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        /**
         * The top margin equals the title bar height, so the status view covers everything below
         * the title bar.
         */
        statusLayoutParams.topMargin =
            Globals.getResources().getDimension(R.dimen.title_bar_height).toInt()
        statusLayoutParams.startToStart = ConstraintSet.PARENT_ID
        statusLayoutParams.topToTop = ConstraintSet.PARENT_ID
        statusLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        statusLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        (view as ConstraintLayout).addView(statusView, statusLayoutParams)
    }

    private fun hideStatusView() {
        // The view is hidden rather than removed, so a later showEmpty reuses it.
        statusView?.visibility = View.GONE
    }

    private fun loadData() {
        dataLoading = true
        viewModel.loadGoodsList(page, pageSize, 1, mLiveId, mAnchorUid)
    }

    private fun showEmpty() {
        ensureStatusView()
        statusView?.showEmpty()
    }

    companion object {
        const val ARG_ROOM_ID = "arg_room_id"
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_ANCHOR_UID = "arg_anchor_uid"
        /**
         * The ids go into the arguments Bundle so they are there again when the fragment is
         * recreated. onCreate falls back to "" for any id that is missing.
         */
        fun newInstance(
            roomId: String,
            liveId: String,
            anchorUid: String
        ): AnchorRoomImportedGoodsDialogFragment {
            val dialog = AnchorRoomImportedGoodsDialogFragment()
            val args = Bundle()
            args.putString(ARG_ROOM_ID, roomId)
            args.putString(ARG_LIVE_ID, liveId)
            args.putString(ARG_ANCHOR_UID, anchorUid)
            dialog.arguments = args
            return dialog
        }
    }

}
