/*
 * Text row for a peer message, built by ImPresenter when is_sender is 0.
 */
package im.biz.model

import com.wellara.eos.basecomponent.login.UserModel

class OtherTextChatModel(
    var msgId: Long? = -1L,
    var text: String? = null,
    var user: UserModel? = null,
    systemMsg: Boolean
) : BaseChatModel(systemMsg)
