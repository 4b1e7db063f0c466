/*
 * Keeps a LiveData holding the current network status code, recomputed through NetworkUtils
 * whenever connectivity changes. init must run first. It creates the LiveData and registers a
 * default-network callback on API 26+, a general network callback on API 21–25, or a connectivity
 * broadcast receiver below that. It then publishes an initial value. Both callback classes post
 * one shared Runnable on the main handler, so their refreshes run on the main thread, where
 * setting a LiveData value is allowed.
 */
package network.monitor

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
import app.util.MainHandlerUtil
import app.serviceinfo.AppContextHolder
object NetworkStateMonitor {
    /**
     * This stays null until init runs; before then the safe calls in updateStatus write nothing.
     */
    var networkStatus: MutableLiveData<Int>? = null

    /**
     * A single shared instance lets removeCallbacks cancel any pending post of it.
     */
    private val refreshTask: Runnable = NetworkRefreshTask

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A receiver registered without a handler runs on the main thread, so this direct call
            // needs no posting.
            updateStatus()
        }
    }

    // Publishes the current network status only when it differs from the last one
    private fun updateStatus() {
        val status = NetworkUtils.getNetworkStatus(AppContextHolder.getAppContext())
        // Skipping equal values keeps observers from being notified again by repeated callbacks
        // that report the same state.
        if (networkStatus?.value == null || status != networkStatus?.value) {
            networkStatus?.value = status
        }
    }

    fun init(application: Application) {
        networkStatus = MutableLiveData()

        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectivity.registerDefaultNetworkCallback(DefaultNetworkCallback())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val request = NetworkRequest.Builder().build()
            connectivity.registerNetworkCallback(request, NetworkRequestCallback())
        } else {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            application.registerReceiver(networkReceiver, filter)
        }

        updateStatus()
    }

    private object NetworkRefreshTask : Runnable {
        override fun run() {
            updateStatus()
        }
    }

    private class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network?) {
            super.onAvailable(network)
            // Removing first drops a delayed refresh queued by onLost. For example, if a loss is
            // followed by availability within 2000 ms, one immediate refresh runs instead of two.
            MainHandlerUtil.getMainHandler().removeCallbacks(refreshTask)
            MainHandlerUtil.getMainHandler().post(refreshTask)
        }

        override fun onLost(network: Network?) {
            super.onLost(network)
            // The refresh after a loss waits 2000 ms, and an onAvailable in that window cancels
            // it.
            MainHandlerUtil.getMainHandler().postDelayed(refreshTask, 2000)
        }
    }

    private class NetworkRequestCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network?) {
            super.onAvailable(network)
            // This follows the same cancel-then-post order as DefaultNetworkCallback, so a pending
            // lost-network refresh is replaced by one immediate refresh.
            MainHandlerUtil.getMainHandler().removeCallbacks(refreshTask)
            MainHandlerUtil.getMainHandler().post(refreshTask)
        }

        override fun onLost(network: Network?) {
            super.onLost(network)
            MainHandlerUtil.getMainHandler().postDelayed(refreshTask, 2000)
        }
    }
}
