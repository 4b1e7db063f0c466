package com.wellara.eos.dorrorio.withdraw

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.common.account.EOSUserManager
import app.util.ContextUtils
import com.wellara.eos.common.util.statusbar.StatusBarUtil
import com.wellara.eos.dorrorio.R

class WithdrawHistoryActivity : BaseMvvmActivity<WithdrawViewModel>() {

    private val PAGE_SIZE = 10

    var mWithdrawHistory: RecyclerView? =  null

    var mAdapter: WithdrawHistoryAdapter? = null

    private var dataLoading: Boolean = false;

    private var isShop = false

    override fun createViewModel(): Class<WithdrawViewModel> {
        return WithdrawViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_history
    }

    override fun initActivity() {

        StatusBarUtil.setStatusBarStyle(window, true, true)

        // A missing extra falls back to false, so the history is for the personal account unless a
        // caller passes true.
        isShop = intent.getBooleanExtra(KEY_ARG_IS_SHOP, false)

        mWithdrawHistory = findViewById(R.id.rv_withdraw_history)
        mWithdrawHistory?.layoutManager = LinearLayoutManager(this)
        mAdapter = WithdrawHistoryAdapter(this)
        mWithdrawHistory?.adapter = mAdapter

        mWithdrawHistory?.addOnScrollListener(HistoryScrollListener(this))

        // Runs after the adapter and scroll listener are attached. The first page's results then
        // have a list to fill.
        loadData()
    }

    override fun subscribe() {
        viewModel.withdrawDataSource.withdrawHistoryLiveData().observe(this, HistoryBillObserver(this))
    }

    private var lastId = 0

    private var shopId = ""

    /**
     * Writes to hasMore go through HistoryRefreshProperty instead of a plain field. It starts
     * false.
     */
    private var hasMore : Boolean by HistoryRefreshProperty(false, false,this)

    private fun loadData() {
        dataLoading = true
        // lastId 0 requests the first page, in pages of PAGE_SIZE. uid is null when no user value
        // is loaded. The type argument is fixed at 2.
        viewModel.withdrawHistory(this.lastId, PAGE_SIZE, EOSUserManager.getInstance().userLiveData.value?.uid , shopId, 2, isShop)
    }

    companion object {
        const val KEY_ARG_IS_SHOP = "key_arg_is_shop"
        fun start(context: Context?, isShop: Boolean) {
            context?.let {
                val intent = Intent(context, WithdrawHistoryActivity::class.java)
                intent.putExtra(KEY_ARG_IS_SHOP, isShop)
                ContextUtils.startActivitySafely(context, intent)
            }
        }
    }
}
