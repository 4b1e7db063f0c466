/*
 * A ConstraintLayout that shows two lists of goods not yet imported, behind a tab indicator and a
 * ViewPager, with a select-all checkbox and an import button. Each constructor inflates the layout
 * and looks up its child views. fetchData must then be called once to build both list pages,
 * attach the pager and tabs, and show the first count. Each page gets three callbacks from this
 * view: one refreshes the count label, one syncs the checkbox with the current page, and one says
 * whether another item may be selected. Selections are summed over both pages and added to the
 * already imported count, capped by maxImportCount.
 */
package com.wellara.eos.anchor.goods

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import torviNor.widget.topbar.base.CommonNavigator
import torviNor.widget.topbar.base.MagicIndicator

import topbar.indicator.pager.helper.IndicatorBinder

import com.wellara.eos.anchor.R

import anchor.room.goods.list.ui.CheckAllClickListener
import anchor.room.goods.GoodsPageChangeListener
import anchor.room.goods.GoodsPagerAdapter
import anchor.room.goods.GoodsTabAdapter
import anchor.room.goods.ImportGoodsClickListener
import anchor.room.goods.SelectAllClickListener

import app.serviceinfo.AppContextHolder
class AnchorRoomUnImportedGoodsView : ConstraintLayout {

    var mCheckBox: CheckBox? = null
    var mTvImportGoods: TextView? = null
    var mMagicIndicator: MagicIndicator? = null
    var mViewPager: ViewPager? = null
    /**
     * fetchData fills this in order: index 0 is the type-1 list, seeded with the old store
     * selections, and index 1 is the type-2 list, seeded with the old mall selections.
     */
    var mRecyclerViews = ArrayList<AnchorRoomUnImportedGoodsRecyclerView>()

    /**
     * Drives the checkbox state and receives selectAll calls; fetchData sets it to the first list.
     */
    var mCurrentPage: AnchorRoomUnImportedGoodsRecyclerView? = null
    /**
     * 已导入商品数
     */
    var mImportedGoodsCount = 0

    /**
     * Upper bound on imported plus selected goods, used both in the label and in canAddSelectItem.
     */
    var maxImportCount = 100

    /**
     * Counts selections on every page, not only the current one. Example: 3 selected on one page,
     * 2 on the other and 10 already imported formats the label with 15 and 100.
     */
    val updateSelectCount: () -> Unit = {
        var selectCount = 0
        mRecyclerViews.forEach {
            selectCount += it.mSelectItems.size
        }

        mTvImportGoods?.let { importGoods ->
            importGoods.text = String.format(
                AppContextHolder.getString(R.string.confirm_import_num),
                selectCount + mImportedGoodsCount,
                maxImportCount
            )
        }
    }

    /**
     * With no current page, the checkbox shows unchecked.
     */
    val updateSelectAllState: () -> Unit = {
        mCheckBox?.isChecked = mCurrentPage?.mSelectAll ?: false
    }

    /**
     * Strict less-than: with 95 imported and 4 selected, 99 < 100 allows one more item. Once the
     * total reaches 100, further additions are refused.
     */
    private val canAddSelectItem: () -> Boolean = {
        var selectCount = 0
        mRecyclerViews.forEach {
            selectCount += it.mSelectItems.size
        }
        selectCount + mImportedGoodsCount < maxImportCount
    }

    var onImportGoodsListener: ((ArrayList<Int>, ArrayList<Int>) -> Unit)? = null

    /**
     * The layout is inflated before initView because initView looks up children that exist only
     * after inflation.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_anchor_room_unimport_goods, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_anchor_room_unimport_goods, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_anchor_room_unimport_goods, this)
        initView()
    }

    private fun initView() {
        // Lookups go through rootView. During construction, before this view has a parent,
        // rootView is this view itself.
        mCheckBox = rootView?.findViewById(R.id.checkbox_all)
        mCheckBox?.setOnClickListener(CheckAllClickListener(this))
        rootView?.findViewById<TextView>(R.id.tv_select_all)?.setOnClickListener(SelectAllClickListener(this))
        mTvImportGoods = rootView?.findViewById(R.id.tv_import_goods)
        mTvImportGoods?.setOnClickListener(ImportGoodsClickListener(this))

        mMagicIndicator = rootView?.findViewById(R.id.indicator)
        mViewPager = rootView?.findViewById(R.id.pager_list)
    }

    /**
     * fetchData calls this only after mRecyclerViews is filled, because the adapter is built from
     * this view.
     */
    private fun initViewPage() {
        val adapter = GoodsPagerAdapter(this)
        mViewPager?.addOnPageChangeListener(GoodsPageChangeListener(this))
        mViewPager?.adapter = adapter
    }

    private fun initIndicate() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = GoodsTabAdapter(this)

        mMagicIndicator?.navigator = commonNavigator
        // initViewPage runs first, so the pager handed to the binder already has its adapter.
        IndicatorBinder.bind(mMagicIndicator, mViewPager)
    }

    fun fetchData(
        lifecycleOwner: LifecycleOwner,
        viewModel: AnchorRoomGoodsListViewModel,
        liveId: String,
        roomId: String,
        anchorUid: String,
        oldStoreSelectItems: LinkedHashSet<Int>?,
        oldMallSelectItems: LinkedHashSet<Int>?,
        importedGoodsCount: Int?
    ) {
        // A null count is treated as nothing imported.
        mImportedGoodsCount = importedGoodsCount ?: 0
        // Without a context, no pages are added and mCurrentPage stays null, but the pager and
        // tabs are still set up.
        context?.let {
            mRecyclerViews.add(
                createListView(
                    it,
                    1,
                    lifecycleOwner,
                    viewModel,
                    liveId,
                    roomId,
                    anchorUid,
                    oldStoreSelectItems
                )
            )
            mRecyclerViews.add(
                createListView(
                    it,
                    2,
                    lifecycleOwner,
                    viewModel,
                    liveId,
                    roomId,
                    anchorUid,
                    oldMallSelectItems
                )
            )
            mCurrentPage = mRecyclerViews[0]
        }

        initViewPage()
        initIndicate()
        // Shows the restored selections plus the imported count right away, before any list
        // reports a change.
        updateSelectCount()
    }

    /**
     * Builds one list page. The type number picks which goods list it holds, and oldSelectItems
     * restores that page's earlier selections.
     */
    private fun createListView(
        context: Context,
        type: Int,
        lifecycleOwner: LifecycleOwner,
        viewModel: AnchorRoomGoodsListViewModel,
        liveId: String,
        roomId: String,
        anchorUid: String,
        oldSelectItems: LinkedHashSet<Int>?
    ): AnchorRoomUnImportedGoodsRecyclerView {
        return AnchorRoomUnImportedGoodsRecyclerView.Build()
            .withType(type)
            .withLiveId(liveId)
            .withRoomId(roomId)
            .withAnchorUid(anchorUid)
            .withViewModel(viewModel)
            .withLifecycleOwner(lifecycleOwner)
            .withOldSelectItems(oldSelectItems)
            .withOnGoodsCountChangeListener(updateSelectCount)
            .withOnSelectAllStatusChangeListener(updateSelectAllState)
            .withCanAddSelectedItem(canAddSelectItem)
            .build(context)
    }

    /**
     * Only the visible page is changed; selections on the other page stay as they are.
     */
    fun selectAll(select: Boolean) {
        mCurrentPage?.selectAll(select)
    }
}
