/*
 * Implements LoginService by routing each call to a user-page screen: initLogin opens the
 * face-verify activity, kickUser opens the shop screen for the id, login opens the invite-anchor
 * screen with the url, and fetchUserInfo loads mine-center data through a view model and maps it
 * to a UserModel.
 */
package userpage.buyer

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import app.contract.LoginService
import app.util.ContextUtils
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity
import com.wellara.eos.userpagecomponent.invite.InviteAnchorActivity
import com.wellara.eos.userpagecomponent.viewmodel.BuyerUserInfoViewModel
import rx.Observable

class UserPageNavigatorImpl : LoginService {
    override fun initLogin(context: Context) {
        val intent = Intent(context, FaceVerifyActivity::class.java)
        ContextUtils.startActivitySafely(context, intent)
    }

    override fun kickUser(context: Context, userId: Long) {
        ShopActivity.start(context, userId)
    }

    override fun login(context: Context, url: String) {
        InviteAnchorActivity.start(context, url)
    }

    /**
     * The context must be a FragmentActivity or the cast throws ClassCastException; the view model
     * is scoped to that activity, so repeated calls from it reuse one BuyerUserInfoViewModel
     * instance.
     */
    override fun fetchUserInfo(context: Context, amid: Long): Observable<UserModel> {
        return ViewModelProviders.of(context as FragmentActivity)
                .get(BuyerUserInfoViewModel::class.java)
                .fetchMineCenterInfo(amid)
                .flatMap(MineCenterUserMapper)
    }
}
