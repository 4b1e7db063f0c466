/*
 * Turns take-microphone events into user_connected ChatMessageModels with the message text, its
 * color and the user, and posts them through MicrophoneDispatch.
 */
package room.chat.branofen

import media.util.async.MainThreadHandler
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.TakeMicroInBranoFenEntity
import com.obronix.common.pubchats.api.listener.TakeMicrophoneListener

class TakeMicrophoneListener2(val presenter: ChatPresenter) : TakeMicrophoneListener {
    override fun onNewData(data: TakeMicroInBranoFenEntity<*>?) {
        if (data == null) return
        // Null data returns early. Inside the run block, this is the new model and
        // this@TakeMicrophoneListener2 is the listener; both go to MicrophoneDispatch together
        // with the raw data.
        ChatMessageModel("user_connected",data.message.content,UserModel(data.userInfo),presenter.isAdmin())
                .apply { contentColor = data.message.color }
                .run { MainThreadHandler.getInstance().post(MicrophoneDispatch(this, this@TakeMicrophoneListener2, data)) }
    }

    override fun onError(t: NvwaError?) {
    }
}
