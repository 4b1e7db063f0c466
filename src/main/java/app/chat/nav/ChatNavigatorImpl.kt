/*
 * Implements UserNavigator by turning each request into a screen launch or broadcast: both
 * user-saving calls open the chat screen, setLoginState opens the message center, and logout sends
 * a live-finish broadcast. switchUser first fetches user info through the LoginService found in
 * the service registry, then hands each emitted user to ChatOpenCallback, which calls back into
 * saveUser.
 */
package app.chat.nav

import android.content.Context
import app.contract.LoginService
import app.contract.UserNavigator
import app.im.preload.BroadcastHelper
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.im_biz.MessageCenterActivity
import service.registry.ServiceRegistry

class ChatNavigatorImpl : UserNavigator {
    override fun saveUserWithState(context: Context, userModel: UserModel, isFirstLaunch: Boolean) {
        ImChatActivity.launchImChat(context, userModel, false, false, isFirstLaunch)
    }

    override fun saveUser(context: Context, user: UserModel) {
        // Same chat launch as saveUserWithState, but without passing a first-launch flag.
        ImChatActivity.launchImChat(context, user, false, false)
    }

    override fun switchUser(context: Context, ekeId: Long) {
        ServiceRegistry.getInstance().get(LoginService::class.java)
            .fetchUserInfo(context, ekeId)
            .doOnNext(ChatOpenCallback<Any>(this, context)).subscribe()
    }

    override fun setLoginState(context: Context, isLogin: Boolean) {
        MessageCenterActivity.launchMessageCenter(context, isLogin)
    }

    override fun logout(context: Context) {
        BroadcastHelper.sendLiveFinish(context)
    }
}
