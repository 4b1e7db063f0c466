/*
 * Shows a paged list of withdrawal records. initView reads the shop flag, sets up the RecyclerView
 * with a linear layout, adapter and scroll listener, then asks for the first page. initData
 * watches the data source's walletBill LiveData. loadData marks a load in progress and requests
 * PAGE_SIZE records after lastId. The public fields lastId, dataLoading, hasMore and mAdapter are
 * shared state that the listener and observer, each given this activity, can reach.
 */
package com.wellara.eos.dorrorio.withdraw

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.login.LoginViewModel
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import app.withdraw.ui.HistoryBillObserver
import app.withdraw.ui.HistoryRefreshProperty
import app.withdraw.ui.HistoryScrollListener
import app.withdraw.ui.WithdrawHistoryAdapter
import com.wellara.eos.dorrorio.R

class WithdrawHistoryActivity : BaseMvvmActivity<WithdrawViewModel>() {

    /**
     * Page size sent with every request; lastId says where the page starts, beginning at 0 for the
     * first page.
     */
    private val PAGE_SIZE = 10

    var mWithdrawHistory: RecyclerView? =  null

    var mAdapter: WithdrawHistoryAdapter? = null

    var dataLoading: Boolean = false;

    private var isShop = false

    override fun getViewModelClass(): Class<WithdrawViewModel> {
        return WithdrawViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_history
    }

    override fun initView() {

        StatusBarUtils.setStatusBar(window, true, true)

        // Defaults to false when the extra is absent; the value is passed to every loadData
        // request.
        isShop = intent.getBooleanExtra(KEY_ARG_IS_SHOP, false)

        mWithdrawHistory = findViewById(R.id.rv_withdraw_history)
        mWithdrawHistory?.layoutManager = LinearLayoutManager(this)
        mAdapter = WithdrawHistoryAdapter(this)
        mWithdrawHistory?.adapter = mAdapter

        // The listener receives the activity itself, so it can call loadData and use the paging
        // fields.
        mWithdrawHistory?.addOnScrollListener(HistoryScrollListener(this))

        loadData()
    }

    override fun initData() {
        viewModel.withdrawDataSource.walletBill.observe(this, HistoryBillObserver(this))
    }

    var lastId = 0

    private var shopId = ""

    /**
     * Reads and writes of hasMore go through HistoryRefreshProperty, which is built with two false
     * values and this activity.
     */
    var hasMore : Boolean by HistoryRefreshProperty(false, false,this)

    fun loadData() {
        // Set before the request is sent, so other code that checks dataLoading can see that a
        // load is already running.
        dataLoading = true
        // uid is null when no user is logged in and is passed on as null; shopId is never
        // reassigned here, so it stays an empty string.
        viewModel.withdrawHistory(this.lastId, PAGE_SIZE, LoginViewModel.getInstance().userLiveData.value?.uid , shopId, 2, isShop)
    }

    companion object {
        const val KEY_ARG_IS_SHOP = "key_arg_is_shop"
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, isShop: Boolean) {
            context?.let {
                val intent = Intent(context, WithdrawHistoryActivity::class.java)
                intent.putExtra(KEY_ARG_IS_SHOP, isShop)
                ContextUtils.startActivitySafely(context, intent)
            }
        }
    }
}
