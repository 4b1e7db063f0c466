/*
 * Connects the chat view to the pub-chat service. The presenter owns one listener per event kind,
 * each holding a reference back to it, and registers them all in register(). Listeners build
 * models on the callback thread, post dispatch Runnables to the main thread, and reach the view
 * through viewOf. Listeners read the admin flag when they build chat models, so a change affects
 * only messages built afterwards.
 */
package room.chat.branofen

import service.registry.ServiceRegistry
import com.obronix.common.pubchats.api.PubChatsService

class ChatPresenter(val view: Chatter.ChatterView,private var admin: Boolean = false) : Chatter.Presenter {

    private val historyListener = HistoryChatListener(this)
    private val sysMsgListener = SysMsgListener(this)
    private val forbidVoiceListener = ForbidVoiceListener2(this)
    private val giftListener = GiftListener(this)
    private val jrSysListener = JrSysListener(this)
    private val takeMicrophoneListener = TakeMicrophoneListener2(this)
    private val publicChatListener = PublicChatListener2(this)
    private val businessTipsListener = BusinessTipsListener(this)

    companion object {
        // Static accessor that the dispatch Runnables use to reach the view through a listener's
        // presenter.
        fun viewOf(presenter: ChatPresenter) = presenter.view
    }

    override fun register() {
        // If no pub-chat service is registered, register does nothing at all.
        ServiceRegistry.getInstance().get(PubChatsService::class.java)?.apply {
            subcribe()
            initOptions().setIsDelayChatSpeed(true)
            registerHisPubChatsListener(historyListener)
            registerPublicChatListener(publicChatListener)
            registerSysMsgListener(sysMsgListener)
            registerForbidVoiceListener(forbidVoiceListener)
            registerBusinessTipsListener(businessTipsListener)
            registerGiftRoomListener(giftListener)
            registerJRSysListener(jrSysListener)
            registerTakeMicrophoneListener(takeMicrophoneListener)
        }
    }

    override fun unregister() {
        // Only calls unSubcribe on the service, and does nothing when no service is registered.
        ServiceRegistry.getInstance().get(PubChatsService::class.java)?.unSubcribe()
    }

    fun isAdmin(): Boolean {
        return admin
    }

    fun setAdmin(admin: Boolean) {
        this.admin = admin
    }
}
