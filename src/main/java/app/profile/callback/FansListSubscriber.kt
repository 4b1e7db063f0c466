/*
 * Rx callback that stores a relation response's result entity into the view model's fansList
 * value.
 */
package app.profile.callback

import com.wellara.eos.userpagecomponent.entity.RelationEntity
import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class FansListSubscriber<T>(val model: FansViewModel) : Action1<RspNvwaDefault<RelationEntity>> {

    override fun call(rnd: RspNvwaDefault<RelationEntity>?) {
        // A null response or null entity is ignored, so the previous fansList value stays in
        // place.
        if (rnd != null && rnd.resultEntity != null) {
            model.fansList.value = rnd.resultEntity
        }
    }

}
