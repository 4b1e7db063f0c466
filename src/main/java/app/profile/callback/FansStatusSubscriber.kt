/*
 * Rx callback that copies a status response's result entity into the view model's fansStatus
 * value.
 */
package app.profile.callback

import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class FansStatusSubscriber<T>(val model: FansViewModel) : Action1<RspNvwaDefault<BaseModel>> {

    override fun call(rnd: RspNvwaDefault<BaseModel>?) {
        // Only a non-null response carrying a non-null entity updates fansStatus; anything else
        // keeps the old value.
        if (rnd != null && rnd.resultEntity != null) {
            var baseModel = rnd.resultEntity
            model.fansStatus.value = baseModel
        }
    }

}
