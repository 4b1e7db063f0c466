/*
 * Shows a personal or shop wallet with a paged list of bill entries. The view setup reads the shop
 * flag, sets the title, wires the list, sends a visit tracking event, registers a local refresh
 * receiver and starts the first load. The data setup hands results from the view model's wallet
 * info and bill live data to observer classes that receive this activity. The paging state
 * (lastId, mDataLoading, mHasMore) is public, so those helpers and the scroll listener can read
 * and change it.
 */
package com.wellara.eos.dorrorio.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import app.login.LoginViewModel
import app.tracking.TrackingManager
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.basecomponent.track.code.TrackZttShwalletVisit
import com.wellara.eos.basecomponent.track.code.TrackZttZbwalletVisit
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.dorrorio.R
import app.serviceinfo.AppContextHolder
import app.wallet.ui.WalletBillAdapter
import app.wallet.ui.WalletBillObserver
import app.wallet.ui.WalletEntityObserver
import app.wallet.ui.WalletScrollListener
import app.wallet.ui.WalletSwitchDelegate
class WalletActivity : BaseMvvmActivity<WalletViewModel>() {

    /**
     * Number of entries asked for in each load request.
     */
    private val PAGE_SIZE = 10
    var walletRecyclerView: RecyclerView? = null
    var adapter: WalletBillAdapter? = null
    /**
     * Paging cursor sent with every request; clearWalletDetailList sets it back to 0.
     */
    var lastId = 0
    /**
     * Raised before each request; no code in this class sets it back to false.
     */
    var mDataLoading = false
    /**
     * Read from the start intent and kept for the activity's life; it picks the title, the
     * tracking event and the adapter mode, and is sent with each load.
     */
    private var mIsShop = false
    // Observable flag telling whether more pages can be loaded
    var mHasMore by WalletSwitchDelegate(false, this)
    private var receiver: BroadcastReceiver? = null

    override fun getViewModelClass(): Class<WalletViewModel> {
        return WalletViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    /**
     * Unregisters the refresh receiver; an IllegalArgumentException is only printed, so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        receiver?.let {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * With no logged-in user, the uid sent is the text "null", since toString on a null value
     * returns that.
     */
    fun loadWalletBillData() {
        mDataLoading = true
        viewModel.loadWalletBill(lastId, PAGE_SIZE, LoginViewModel.getInstance().userLiveData.value?.uid.toString(), 1, mIsShop)
    }

    /**
     * Same arguments as loadWalletBillData, but calls loadWallet on the view model instead.
     */
    private fun loadWalletData() {
        mDataLoading = true
        viewModel.loadWallet(lastId, PAGE_SIZE, LoginViewModel.getInstance().userLiveData.value?.uid.toString(), 1, mIsShop)
    }

    private fun clearWalletDetailList() {
        lastId = 0
        adapter?.clear()
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)

        // A missing extra means the personal wallet.
        mIsShop = intent.getBooleanExtra(KEY_ARG_IS_SHOP, false)
        if (mIsShop) {
            findViewById<EosTitleBar>(R.id.title_bar).setTitle(AppContextHolder.getString(R.string.shop_wallet))
        } else {
            findViewById<EosTitleBar>(R.id.title_bar).setTitle(AppContextHolder.getString(R.string.my_wallet))

        }

        walletRecyclerView = findViewById(R.id.rv_wallet)
        walletRecyclerView?.layoutManager = LinearLayoutManager(this)
        // The listener holds this activity so it can reach the paging state.
        walletRecyclerView?.addOnScrollListener(WalletScrollListener(this@WalletActivity))
        walletRecyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = WalletBillAdapter(this, mIsShop)
        walletRecyclerView?.adapter = adapter

        if (mIsShop) {
            TrackingManager.sendTrackData(TrackZttShwalletVisit())
        } else {
            TrackingManager.sendTrackData(TrackZttZbwalletVisit())
        }

        // Reloads the wallet when a refresh broadcast arrives
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A refresh starts again from the first page.
                clearWalletDetailList()
                loadWalletData()
            }

        }
        val filter = IntentFilter().apply {
            addAction(ACTION_REFRESH)
        }
        // The receiver was assigned just above, so the non-null assertion holds here.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, filter)

        // First page load: lastId is still 0 at this point.
        loadWalletData()
    }

    override fun initData() {
        // Observers get this activity so they can update the adapter and paging fields.
        viewModel.walletDataSource.walletInfo.observe(this, WalletEntityObserver(this))

        viewModel.walletDataSource.walletBill.observe(this, WalletBillObserver(this))
    }

    companion object {

        const val KEY_ARG_IS_SHOP = "key_arg_is_shop"
        /**
         * Only broadcasts sent through LocalBroadcastManager with exactly this action trigger a
         * refresh.
         */
        const val ACTION_REFRESH = "com.wellara.eos.dorrorio.wallet.refresh"

        /**
         * A null context starts nothing. The flag given here becomes mIsShop in the new activity.
         */
        fun start(context: Context?, isShop: Boolean) {
            context?.let {
                val intent = Intent(it, WalletActivity::class.java)
                intent.putExtra(KEY_ARG_IS_SHOP, isShop)
                ContextUtils.startActivitySafely(it, intent)
            }
        }
    }
}
