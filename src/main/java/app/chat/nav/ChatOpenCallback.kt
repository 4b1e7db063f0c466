/*
 * Rx Action1 that receives the user fetched in switchUser and opens chat through the navigator's
 * saveUser, ignoring null emissions.
 */
package app.chat.nav

import android.content.Context
import com.wellara.eos.basecomponent.login.UserModel
import rx.functions.Action1

internal class ChatOpenCallback<T> constructor(private val navigator: ChatNavigatorImpl, private val context: Context) :
    Action1<UserModel> {
    override fun call(userModel: UserModel?) {
        if (userModel != null) {
            navigator.saveUser(context, userModel)
        }
    }
}
