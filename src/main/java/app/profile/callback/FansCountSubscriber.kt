/*
 * Rx callback that copies a fans-count response's non-null result entity into the view model's
 * fansCount value; a null response or entity changes nothing.
 */
package app.profile.callback

import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class FansCountSubscriber<T>(val model: FansViewModel) : Action1<RspNvwaDefault<BaseModel>> {

    override fun call(rnd: RspNvwaDefault<BaseModel>?) {
        if (rnd != null && rnd.resultEntity != null) {
            model.fansCount.value = rnd.resultEntity
        }
    }

}
