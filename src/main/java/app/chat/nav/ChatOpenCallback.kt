package app.chat.nav

import android.content.Context
import com.wellara.eos.basecomponent.login.UserModel

internal class ChatOpenCallback<T> constructor(private val navigator: ChatNavigatorImpl, private val context: Context) :
    o.d.b_2<UserModel> {
    /**
     * A null result is ignored, so no chat screen opens.
     */
    override fun call(userModel: UserModel?) {
        if (userModel != null) {
            navigator.saveUser(context, userModel)
        }
    }
}
