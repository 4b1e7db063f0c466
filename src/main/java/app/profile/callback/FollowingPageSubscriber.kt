/*
 * Rx callback that turns a following-page response into a Resource on the view model's
 * followingList: success wrapping the entity when its list has items, otherwise error.
 */
package app.profile.callback

import app.api.Resource
import com.wellara.eos.userpagecomponent.entity.RelationListEntity
import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import com.obronix.common.network.api.RspNvwaDefault
import app.util.CollectionUtils
import rx.functions.Action1

class FollowingPageSubscriber<T>(val model: FansViewModel) : Action1<RspNvwaDefault<RelationListEntity>> {

    override fun call(rnd: RspNvwaDefault<RelationListEntity>?) {
        if (rnd != null && rnd.resultEntity != null) {
            // Only a list that CollectionUtils reports non-empty counts as success; the early
            // return skips the error below.
            if (!CollectionUtils.isEmpty(rnd.resultEntity?.list)) {
                model.followingList.value = Resource.success(rnd.resultEntity!!)
                return
            }
        }
        // Reached for a null response, a null entity or an empty list; the error carries an empty
        // message and no data.
        model.followingList.value = Resource.error("", null)
    }

}
