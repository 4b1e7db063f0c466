package app.im

import android.app.Activity
import app.chat.db.ChatDb
import app.chat.db.ChatDbFactory
import app.im.chat.ImChatFragment
import backend.ImArea
import com.google.gson.JsonParser
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.im_biz.ImChatActivity
import im.biz.model.OtherTextChatModel
import im.biz.model.SelfTextChatModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTestSupport

/** What the messages tests share: the server's IM state, a fresh start of the IM database, a chat screen. */
object ImTestSupport {
    val im: ImArea get() = AppTestSupport.backend.area(ImArea::class.java)

    /** [from] sends [text] to [to] through the server (which pushes it to [to] over the long connection). */
    fun say(from: Long, to: Long, text: String) = im.send(from, to, 1, JsonParser().parse("{\"content\":\"$text\"}"), 0)

    /** As at a start of the app: the IM database is opened again (from this app's files). */
    fun restartIm() {
        ChatDb.getDatabase()?.close()
        ChatDb.database = null
        ChatDb.provider = ChatDbFactory()
    }

    /** Opens the chat with [peer] as the app does, and returns its screen once the first screen shows. */
    fun openChat(peer: Long, nick: String, bottom: Boolean = false): ActivityController<ImChatActivity> {
        ImChatActivity.launchImChat(AppTestSupport.app(), UserModel().also { it.uid = peer; it.profile.nick = nick }, bottom, false)
        val chat = Robolectric.buildActivity(ImChatActivity::class.java, shadowOf(AppTestSupport.app()).nextStartedActivity).setup()
        AppTestSupport.idle(1000)
        return chat
    }

    fun chatOf(activity: Activity) = (activity as ImChatActivity).supportFragmentManager.fragments.first() as ImChatFragment

    /** The texts the chat shows, oldest first. */
    fun texts(activity: Activity) = ImChatFragment.getAdapterOf(chatOf(activity)).getItems()
            .mapNotNull { (it as? SelfTextChatModel)?.text ?: (it as? OtherTextChatModel)?.text }
}
