/*
 * Rx callback that publishes a mine-center response entity to the view model's mineInfo value and
 * then logs whether that entity's wallet info is present.
 */
package app.profile.callback

import vendor.common.base.log.Logger
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.wellara.eos.userpagecomponent.viewmodel.MineViewModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class MineInfoSubscriber<T>(val model: MineViewModel) : Action1<RspNvwaDefault<MineCenterInfo>> {

    override fun call(rnd: RspNvwaDefault<MineCenterInfo>?) {
        if (rnd != null && rnd.resultEntity != null) {
            model.mineInfo.value = rnd.resultEntity
            rnd.resultEntity!!.apply {
                // A missing or empty wallet_info only logs a warning; mineInfo has already been
                // set either way.
                if (this?.wallet_info == null || this.wallet_info.isEmpty()) {
                    Logger.w(model.TAG, "mine center wallet info null")
                } else {
                    Logger.e(model.TAG, this.wallet_info.toString())
                }
            }

        } else {
            // A null response or entity leaves mineInfo at its previous value.
            Logger.w(model.TAG, "fetch mine center info null")
        }
    }

}
