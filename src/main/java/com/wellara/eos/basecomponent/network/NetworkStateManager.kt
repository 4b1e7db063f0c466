/*
 * Publishes the device's network status as an Int through one process-wide LiveData. init picks a
 * listener by API level: the default network callback on O and later, a plain network request from
 * Lollipop to N, and the connectivity broadcast below that. It then reads the status once. Every
 * trigger ends in checkNetworkState, which re-reads the status and writes it only when it differs
 * from the current value, so observers see changes rather than repeats.
 */
package com.wellara.eos.basecomponent.network

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.support.annotation.RequiresApi

import app.serviceinfo.AppContextHolder
import network.monitor.NetworkUtils
import app.util.MainHandlerUtil

/**
 * 监听网络变化
 */
object NetworkStateManager {
    /**
     * Holds no value until init runs. Writes use setValue, so they must happen on the main thread,
     * which is why the callbacks post to the main handler.
     */
    val mNetworkStateLiveData = MutableLiveData<Int>()
    private val mRunnable = Runnable { checkNetworkState() }

    /**
     * 更新网络状态
     */
    private fun checkNetworkState() {
        var value = NetworkUtils.getNetworkStatus(AppContextHolder.getAppContext())
        // A null value means nothing has been published yet, so the first status read is always
        // stored.
        if (mNetworkStateLiveData.value == null || value != mNetworkStateLiveData.value!!) {
            mNetworkStateLiveData.value = (value)
        }

    }


    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val networkCallback by lazy { object : ConnectivityManager.NetworkCallback() {
        /**
         * Removing first cancels a delayed check still pending from onLost, so a loss followed by
         * recovery within 2000 ms yields one immediate check instead of two.
         */
        override fun onAvailable(network: Network?) {
            super.onAvailable(network)
            // 立即刷新网络状态
            MainHandlerUtil.getMainHandler().removeCallbacks(mRunnable)
            MainHandlerUtil.getMainHandler().post(mRunnable)
        }

        /**
         * The delay lets a quick reconnect, reported through onAvailable, cancel this check before
         * a brief loss is published.
         */
        override fun onLost(network: Network?) {
            super.onLost(network)
            // 延迟2000毫秒刷新
            MainHandlerUtil.getMainHandler().postDelayed(mRunnable, 2000)
        }
    } }


    /**
     * Only registered below Lollipop; onReceive runs on the main thread, so it can call
     * checkNetworkState directly.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            checkNetworkState()
        }
    }


    fun init(application: Application) {
        with(application) {
            var cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cm.registerDefaultNetworkCallback(networkCallback)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val request = NetworkRequest.Builder().build()
                cm.registerNetworkCallback(request, networkCallback)
            } else {
                val intentFilter = IntentFilter()
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                registerReceiver(receiver, intentFilter)
            }
        }
        // Seeds the LiveData right away so observers get a value before any callback arrives;
        // because this is a direct setValue, init must run on the main thread.
        checkNetworkState()
    }
}
