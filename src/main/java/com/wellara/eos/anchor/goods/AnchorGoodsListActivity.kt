/*
 * Shows an anchor's goods as a paged list, lets the user tick items, and returns the ticked goods
 * ids to the caller as an activity result. Callers open it through start with ids already chosen,
 * which seed the selection set before initViews builds the list and loads page 1. Each page
 * arrives through the view model's live data in initData and is passed to fillData, which marks
 * already chosen ids and appends the items to the adapter. Idle scrolling near the end increments
 * page and loads again, guarded by dataLoading and hasMoreData. The import button returns the
 * selection set and finishes.
 */
package com.wellara.eos.anchor.goods

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import android.arch.lifecycle.Observer

import com.wellara.eos.anchor.R
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.dalrovel.commonui.CommonStatusView

import anchor.room.goods.AnchorGoodsListAdapter
import app.api.Resource
import app.login.LoginViewModel
import app.util.ContextUtils
import app.main.module.base.util.FeatureItemAnimator
import app.serviceinfo.AppContextHolder
import app.util.CollectionUtils
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener

/**
 * @describe 主播的商品列表页面
 */
class AnchorGoodsListActivity : BaseMvvmActivity<AnchorGoodsListViewModel>() {

    /**
     * The keys and request code tie start to the result intent; the caller must match requestCode
     * and read newGoodsIdListKey.
     */
    companion object {
        val newGoodsIdListKey = "new_goods_id_list"
        val requestCode = 1223
        val oldGoodsIdListKey = "old_goods_id_list"
        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?, goodsIdList: ArrayList<Int>) {
            if (activity != null) {
                val intent = Intent(activity, AnchorGoodsListActivity::class.java)
                intent.putIntegerArrayListExtra(oldGoodsIdListKey, goodsIdList)
                ContextUtils.startActivityForResultSafely(activity,intent,requestCode)
            }
        }
    }

    /**
     * Created lazily by ensureStatusView and added over the content root the first time an empty
     * state is shown.
     */
    private var statusView: CommonStatusView? = null

    override fun getViewModelClass(): Class<AnchorGoodsListViewModel> {
        return AnchorGoodsListViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_goods_list
    }

    override fun initData() {
        viewModel.getGoodsListData().observe(this, Observer<Resource<AnchorGoodsModel>> { resource ->
            dataLoading = false
            var data = resource?.data
            if (data != null) {
                fillData(data)
            }else{
                // When data is null, an empty adapter shows the empty view. Otherwise the page++
                // from the scroll listener is undone and paging is re-enabled, so the next idle
                // scroll asks for the same page again.
                if (adapter?.getItems()!!.size == 0) {
                    showEmpty()
                } else {
                    page--
                    hasMoreData = true
                }
            }
        })
    }

    /**
     * A LinkedHashSet keeps ids unique and in the order they were picked, which is the order
     * handed back to the caller.
     */
    private val selectItems = LinkedHashSet<Int>()


    override fun initView() {
        val oldGoodsIdList = intent.getIntegerArrayListExtra(oldGoodsIdListKey)
        if (oldGoodsIdList.size > 0) {
            // Preselected ids are matched against loaded items page by page in fillData.
            selectItems.addAll(oldGoodsIdList)
        }
        initViews()
    }

    private fun ensureStatusView() {
        if (statusView == null) {
            val rootView = findViewById<ViewGroup>(android.R.id.content)
            statusView = CommonStatusView(this)
            statusView?.setIconAndText(R.drawable.ic_goods_list_empty, R.string.goods_list_empty_tips)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The top margin keeps the title bar visible above the status view.
            params.topMargin = AppContextHolder.getResources().getDimension(R.dimen.title_bar_height).toInt()
            rootView.addView(statusView, params)
        }
    }

    private fun hideStatusView(){
        statusView?.visibility = View.GONE
    }

    private var goodsList: RecyclerView? = null
    private var importGoodsView: TextView? = null
    private  var adapter: AnchorGoodsListAdapter? = null
    private val pageSize = 10
    private var page: Int = 1
    private var dataLoading: Boolean = false
    private var hasMoreData: Boolean = false

    private fun initViews() {
        goodsList = findViewById(R.id.rv_goods_list)
        importGoodsView = findViewById(R.id.tv_import_goods)
        findViewById<TextView>(R.id.tv_import_goods).setOnClickListener {
            val intent = Intent()
            // The set is copied into an ArrayList because putIntegerArrayListExtra takes one.
            intent.putIntegerArrayListExtra(newGoodsIdListKey, ArrayList(selectItems.toList()))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Select-all affects only items loaded so far.
        findViewById<CheckBox>(R.id.checkbox_all).setOnCheckedChangeListener { buttonView, isChecked -> selectAll(isChecked) }
        goodsList?.itemAnimator = FeatureItemAnimator()
        var layoutManager = LinearLayoutManager(this)
        goodsList?.layoutManager = layoutManager
        goodsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMoreData && !dataLoading) {
                    val layoutManger = (goodsList?.layoutManager as LinearLayoutManager)
                    // Loads ahead by three rows. Example: with 10 items loaded and row 7 last
                    // visible, 7 + 3 = 10 >= 10, so page 2 is requested.
                    val visibleLastIndex = layoutManger.findLastVisibleItemPosition() + 3 // 预加载3条提前量
                    if (visibleLastIndex >= adapter?.getItems()!!.size) {
                        // 触发列表加载
                        page++
                        loadData()
                    }
                }
            }
        })
        adapter = AnchorGoodsListAdapter(this)
        adapter?.setOnItemClick(object : OnItemClickListener {
            override fun onItemClick(view: View?, holder: BaseRecycleViewHolder<*>?, i: Int) {
                // Positions past the item list are ignored.
                if(i<adapter?.getItems()!!.size){
                    val item = adapter?.getItems()?.get(i)
                    item!!.selected = !item.selected
                    adapter?.notifyItemChanged(i)
                    if(item.selected){
                        selectItems?.add(item.goodsId)
                    }else{
                        selectItems?.remove(item.goodsId)
                    }
                }
            }
        })
        goodsList?.adapter = adapter
        loadData()
    }

    private fun loadData(){
        dataLoading = true
        // Paging stays off until fillData or the failure branch in initData sets hasMoreData
        // again.
        hasMoreData = false
        val eosUserManager = LoginViewModel.getInstance()
        // The result is delivered to the observer registered in initData, not returned here.
        viewModel.loadGoodsList(page, pageSize, 2, "", eosUserManager.getUidOrZero().toString())
    }

    private fun showEmpty(){
        ensureStatusView()
        statusView?.updateView()
    }

    private fun selectAll(checked: Boolean) {
        adapter?.getItems()!!.forEach { (it as AnchorGoodsItem).selected = checked }
        adapter?.notifyDataSetChanged()
        // Clearing also drops preselected ids whose items are not loaded yet. Unchecking therefore
        // empties the selection completely.
        selectItems.clear()
        if(checked){
            adapter?.getItems()?.forEach {
                selectItems?.add(it.goodsId)
            }
        }
    }

    private fun fillData(model: AnchorGoodsModel) {
        val oldItemSize = selectItems.size
        // Restores ticks on newly loaded items whose ids were chosen earlier.
        if (oldItemSize > 0) {
            model.data?.forEach { anchorGoodsInfo ->
                if (selectItems.contains(anchorGoodsInfo.goodsId)) {
                    anchorGoodsInfo.selected = true
                }
            }
        }
        // Example: on page 2 with last_page 3, more data remains; on page 3, scrolling stops
        // loading.
        hasMoreData = page < model.last_page
        if (!CollectionUtils.isEmpty(model.data)) {
            hideStatusView()
            adapter?.addAll(model.data)
        }else{
            // An empty later page leaves the existing list as it is.
            if(adapter?.getItems()!!.size == 0){
                showEmpty()
            }
        }
    }
}
