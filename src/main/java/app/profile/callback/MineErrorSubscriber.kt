/*
 * Rx error callback that logs a warning with the failure message under the view model's TAG; no
 * view model state changes.
 */
package app.profile.callback

import vendor.common.base.log.Logger
import com.wellara.eos.userpagecomponent.viewmodel.MineViewModel
import rx.functions.Action1

class MineErrorSubscriber<T>(val model: MineViewModel) : Action1<Throwable> {
    override fun call(t: Throwable) {
        Logger.w(model.TAG, "fetch mine center info error:" + t.message)
    }

}
