package userpage.buyer

import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import com.obronix.common.network.api.RspNvwaDefault
import o.d.A
import o.la

/**
 * A missing result entity leaves userInfo null, and that null is passed on instead of an error.
 */
object MineCenterUserMapper : A<RspNvwaDefault<MineCenterInfo>, la<UserModel>> {
    override fun call(it: RspNvwaDefault<MineCenterInfo>): la<UserModel> {
        val resultEntity = it.resultEntity
        var userInfo: UserModel? = null
        if (resultEntity != null) {
            userInfo = UserModel()
            userInfo = resultEntity.u_info
        }

        return la.d(userInfo)
    }

}
