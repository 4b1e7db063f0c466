/*
 * Maps a mine-center response to a single-item Observable of its u_info user model, so it can be
 * passed to flatMap.
 */
package userpage.buyer

import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Func1
import rx.Observable

object MineCenterUserMapper : Func1<RspNvwaDefault<MineCenterInfo>, Observable<UserModel>> {
    override fun call(it: RspNvwaDefault<MineCenterInfo>): Observable<UserModel> {
        val resultEntity = it.resultEntity
        var userInfo: UserModel? = null
        if (resultEntity != null) {
            userInfo = UserModel()
            userInfo = resultEntity.u_info
        }

        // When the result entity is null, RxJava 1 still emits one null item rather than
        // completing empty.
        return Observable.just(userInfo)
    }

}
