/*
 * Turns service message entities into chat rows and drives loading, paging and sending for the
 * peer userModel.uid. The service callbacks call convert, then post Runnables that reach the view
 * on the main thread. convert and loadMoreHistory share lastMsg, so no paging happens until a
 * non-empty batch has been converted.
 */
package im.biz.mvp

import app.im.service.ImService
import app.login.LoginViewModel
import service.registry.ServiceRegistry
import app.ui.adapter.BaseRecyclerModel
import app.util.ToastUtil
import app.util.text.isNullOrEmpty
import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.im.data.net.param.ChatsHistoryParamEntity
import com.obronix.common.im.domain.entity.MsgEntity
import com.obronix.common.im.domain.entity.SysPromptContentEntity
import com.obronix.common.im.domain.entity.TxtContentEntity
import com.obronix.common.im.domain.entity.GiftContentEntity
import im.biz.model.OtherTextChatModel
import im.biz.model.SelfTextChatModel
import im.biz.model.SysPromptChatModel
import im.biz.model.TimeSeparatorModel
import network.monitor.NetworkUtils

class ImPresenter(
        val view: ImContract.View2,
        private val userModel: UserModel,
        val systemMsg: Boolean
) : ImContract.Presenter {
    private val pushListener = PushMessageListener(this)
    private val chatApi = ServiceRegistry.getInstance().get(ImService::class.java)

    /**
     * Each non-empty convert overwrites this with the batch's first message. It anchors paging and
     * the divider between batches, and stays null until a batch arrives.
     */
    private var lastMsg: MsgEntity? = null
    private var gift: GiftContentEntity? = null

    override fun register() {
        chatApi.loadChatHistory(userModel.uid, pushListener)
    }

    override fun unregister() {
        chatApi.loadUnreadMessages(userModel.uid, pushListener)
    }

    override fun release() {
    }

    /**
     * The check only shows a toast, and the request goes out either way.
     */
    override fun loadFirstScreen() {
        checkNetwork()
        chatApi.loadFirstScreen(userModel.uid, FirstScreenListener(this@ImPresenter))
    }

    /**
     * Does nothing while lastMsg is null; otherwise it queries history keyed on that message's
     * msgid, peer_id and version_id.
     */
    override fun loadMoreHistory() {
        lastMsg?.let {
            val entity = ChatsHistoryParamEntity()
            entity.msgid = it.msgid
            entity.peer_id = it.peer_id
            entity.version_id = it.version_id
            chatApi.queryChatHistory(entity, HistoryCallback(it, this))
        }
    }

    /**
     * With no network, the view hears of the failure right away with a null entity. Otherwise
     * SendCallback carries the same localId back.
     */
    override fun sendText(text: String, localId: String) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext2())) {
            ToastUtil.show("当前网络状况异常，请检查后重试")
            view.onSendResult(false, localId, null)
            return
        }
        val service = ServiceRegistry.getInstance().get(ImService::class.java)
        val entity = TxtContentEntity()
        entity.content = text
        service.sendMessage(entity, userModel.uid, SendCallback(this, localId))
    }

    private fun checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(view.getContext2())) {
            ToastUtil.show("当前网络状况异常，请检查后重试")
        }
    }

    /**
     * Drops null entries, then emits each message, followed by a separator when the next one is at
     * least five minutes later. For example, times of 0, 2 min and 10 min give message, message,
     * separator(10 min), message. Null or empty input returns an empty list and leaves lastMsg
     * unchanged.
     */
    fun convert(list: List<MsgEntity?>?): List<BaseRecyclerModel> {
        val result = ArrayList<BaseRecyclerModel>()
        val filterList = list?.mapNotNull { it }
        if (filterList != null && !filterList.isNullOrEmpty()) {
            // 会话内部增加TimeSeparatorModel
            for (i in 0 until filterList.size - 1) {
                addMessage(filterList[i], result)
                addTimeDivider(filterList[i], filterList[i + 1], result)
            }
            addMessage(filterList.last(), result)

            // 会话之间增加TimeSeparatorModel
            val previous = lastMsg
            // Adds a separator when the previously recorded lastMsg is at least five minutes after
            // this batch's last message.
            if (previous != null) {
                addTimeDivider(filterList.last(), previous, result)
            }

            // 记录lastMsg
            lastMsg = filterList.first()
        }
        return result
    }

    private fun addMessage(entity: MsgEntity, list: MutableList<BaseRecyclerModel>) {
        val content = entity.content
        // Text becomes a self row, using the logged-in user from LoginViewModel, or a peer row
        // using userModel. Other content types add no row.
        if (entity.is_sender == 1 && content is TxtContentEntity) {
            list.add(SelfTextChatModel(
                    entity.msgid, content.content,
                    LoginViewModel.getInstance().userLiveData.value,
                    systemMsg))
        } else if (entity.is_sender == 0 && content is TxtContentEntity) {
            list.add(OtherTextChatModel(entity.msgid, content.content, userModel, systemMsg))
        } else if (content is SysPromptContentEntity) {
            list.add(SysPromptChatModel(content.content, systemMsg))
        }
    }

    private fun addTimeDivider(
        entity: MsgEntity,
        entity1: MsgEntity,
        list: MutableList<BaseRecyclerModel>
    ) {
        // Compares update_time against 300000. With values of 1000 and 301000, one separator
        // stamped 301000 is added; a negative gap adds none.
        if (entity1.update_time - entity.update_time >= 5 * 60 * 1000) {
            list.add(TimeSeparatorModel(entity1.update_time, systemMsg))
        }
    }
}
