/*
 * Shows a paged list of goods for one live room in a bottom sheet and lets the anchor add an item
 * to the showcase or move it to the top. onCreate reads the room, live and anchor ids from the
 * arguments, and onViewCreated asks the view model for page mPage. Results come back through
 * LiveData observers to fillData, which appends rows, recomputes mHasMoreData and reports the
 * total to a parent AnchorRoomFragment. Adapter callbacks send each change to the view model and
 * also apply it to the local list, so the rows update without a reload.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorGoodsModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.serviceinfo.AppContextHolder
import app.util.CollectionUtils
import com.wellara.eos.anchor.R
import app.anchor.liveroom.AnchorRoomFragment
import app.base.fragment.BaseBottomSheetDialog
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import com.wellara.eos.anchor.goods.AnchorRoomGoodsListViewModel
import app.main.module.base.util.FeatureItemAnimator
import com.wellara.eos.basecomponent.util.ext.insertSafely
import com.wellara.eos.dalrovel.commonui.CommonStatusView
import com.wellara.eos.dalrovel.dialog.CommonBottomOrRightDialog

class AnchorRoomImportedGoodsDialogFragment : BaseBottomSheetDialog<AnchorRoomGoodsListViewModel>() {

    /**
     * Adds no members; it only forwards the context and height to CommonBottomOrRightDialog.
     */
    class AnchorRoomImportedGoodsDialog(context: Context, height: CommonBottomOrRightDialog.DialogHeight)
        : CommonBottomOrRightDialog(context, height)

    /**
     * One-based page number sent with each loadGoods request and compared against last_page in
     * fillData.
     */
    var mPage = 1

    val mPageSize = 10
    private val mLoadMoreLimit = 5

    /**
     * Set to true just before each page request is sent.
     */
    var mDataLoading = false

    var mHasMoreData by CheckedStateProperty(false, false, this)

    var mLiveId: String = ""
    var mAnchorUid = ""
    var mRoomId = ""

    private var mStatusView: CommonStatusView? = null

    var mGoodsList: RecyclerView? = null
    var mAdapter: ImportedGoodsAdapter? = null

    var mAnchorGoodsModel: AnchorGoodsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle leaves the id as an empty string instead of null.
        mLiveId = arguments?.getString(LIVE_ID_ARG)?.toString() ?: ""
        mAnchorUid = arguments?.getString(ANCHOR_UID_ARG)?.toString() ?: ""
        mRoomId = arguments?.getString(ROOM_ID_ARG)?.toString() ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadData()
    }

    override fun getLayoutId() = R.layout.fragment_anchor_room_goods

    override fun createViewModel(): AnchorRoomGoodsListViewModel =
        ViewModelProviders.of(this).get(AnchorRoomGoodsListViewModel::class.java)

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        mGoodsList = rootView?.findViewById(R.id.rv_goods)
        with(mGoodsList) {
            this?.layoutManager = LinearLayoutManager(context)
            this?.itemAnimator = FeatureItemAnimator()
            this?.addOnScrollListener(LoadMoreScrollListener(this@AnchorRoomImportedGoodsDialogFragment))
        }
        // Needs the fragment to be attached, because a null context throws here.
        mAdapter = ImportedGoodsAdapter(context!!)
        // The position argument is unused; the item itself is sent to the server and marked in the
        // adapter.
        mAdapter!!.onAddShowcaseAction = { dataBean, position ->
            dataBean?.let {
                viewModel.addShowcaseGoods(mRoomId, mLiveId, 1, it)
                mAdapter?.changeShowcaseGoods(it)
            }
        }
        // The server call and the local move only happen when the position is inside the list.
        mAdapter!!.onUpTopAction = { dataBean, position ->
            dataBean?.let {
                // Moves the selected item to the top of the list
                mAdapter?.items!!.apply {
                    if (position < this.size) {
                        viewModel.upTopGoods(mLiveId.toString(), 1, dataBean.goodsId)
                        // The item is removed first and then put back at index 0, so rows above it
                        // shift down by one, e.g. position 3 in [A,B,C,D,E] gives [D,A,B,C,E].
                        this.insertSafely(0, removeAt(position))
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        mGoodsList?.adapter = mAdapter
    }

    override fun initData() {
        viewModel.goodsListLiveData.observe(this, GoodsListObserver(this))
        viewModel.showcaseChangeLiveData.observe(this, ShowcaseChangeObserver(this))
        viewModel.errorLiveData.observe(this, NoOpObserver)
    }

    /**
     * Every non-null row whose goodsId matches gets the new price and its own change notification.
     */
    fun refreshPrice(id: Int, price: String) {
        mAdapter?.items?.let { list ->
            list.forEachIndexed { index, it ->
                if (null != it && id == it.goodsId) {
                    it.shopPrice = price
                    mAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    fun fillData(anchorGoodsModel: AnchorGoodsModel) {
        this.mAnchorGoodsModel = anchorGoodsModel

        anchorGoodsModel.apply {
            // For example, page 1 of 3 sets it to true, while page 3 of 3 sets it to false.
            mHasMoreData = mPage < last_page
            // An empty or null page adds no rows and only lets the adapter refresh its status
            // view.
            if (!CollectionUtils.isEmpty(data)) {
                hideStatusView()
                mAdapter?.addAll(data!!)
            } else {
                mAdapter?.refreshStatusView()
            }
            // The total is reported only when the parent fragment is an AnchorRoomFragment.
            if (parentFragment is AnchorRoomFragment) (parentFragment as AnchorRoomFragment).updateGoodsCount(this.total)
        }
    }

    /**
     * Builds the status view once, and only while a context exists; it assumes the fragment's root
     * view is a ConstraintLayout.
     */
    private fun ensureStatusView() {
        if (context != null) {
            if (mStatusView == null) {
                mStatusView = CommonStatusView(context!!)
                mStatusView?.setIconAndText(R.drawable.ic_empty2, R.string.goods_list_empty_tips)
                val params =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

                // The top margin of one title bar height keeps the header uncovered, while the
                // view fills the rest of the parent.
                params.topMargin =
                    AppContextHolder.getResources().getDimension(R.dimen.title_bar_height).toInt()
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                (view as ConstraintLayout).addView(mStatusView, params)
            }
        }
    }

    private fun hideStatusView() {
        mStatusView?.visibility = View.GONE
    }

    /**
     * Creates the status view if needed before updating it, so this is safe to call first.
     */
    fun showEmpty() {
        ensureStatusView()
        mStatusView?.updateView()
    }

    fun loadData() {
        mDataLoading = true
        viewModel.loadGoods(mPage, mPageSize, 1, mLiveId, mAnchorUid)
    }

    companion object {
        const val LIVE_ID_ARG = "arg_live_id"
        const val ANCHOR_UID_ARG = "arg_anchor_uid"
        const val ROOM_ID_ARG = "arg_room_id"

        /**
         * Stores the three ids under the keys that onCreate reads back.
         */
        fun newInstance(roomId: String, liveId: String, anchorUid: String)
                : AnchorRoomImportedGoodsDialogFragment {
            return AnchorRoomImportedGoodsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOM_ID_ARG, roomId)
                    putString(LIVE_ID_ARG, liveId)
                    putString(ANCHOR_UID_ARG, anchorUid)
                }
            }
        }
    }
}
