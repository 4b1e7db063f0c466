/*
 * Maps network-status codes to toasts, as a single shared object that any lifecycle owner can
 * observe with.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import app.serviceinfo.AppContextHolder
import app.util.ToastUtil
import com.wellara.eos.anchor.R

/**
 * 网络监听
 */
object NetworkStatusObserver : Observer<Int> {

    override fun onChanged(integer: Int?) {
        // 1 提示网络不可用，6 不提示，其余提示非 WIFI
        when (integer) {
            1 -> {
                ToastUtil.show(AppContextHolder.getString(R.string.tips_network_unavailable))
            }
            6 -> {

            }
            else -> {
                // Any other code, including null, shows the not-WiFi toast.
                ToastUtil.show(AppContextHolder.getString(R.string.tips_not_wifi))
            }
        }
    }
}
