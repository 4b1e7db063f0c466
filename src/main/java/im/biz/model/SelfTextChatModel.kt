/*
 * Text row for a message from the logged-in user, built by ImPresenter when is_sender is 1, with
 * mutable local send state on top of the base row.
 */
package im.biz.model

import com.wellara.eos.basecomponent.login.UserModel

class SelfTextChatModel(
    var msgId: Long? = -1L,
    var text: String? = null,
    var userEntity: UserModel? = null,
    systemMsg: Boolean
) : BaseChatModel(systemMsg) {

    /**
     * Integer codes for sending, success and failure.
     */
    companion object {
        const val STATUS_SENDING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 2
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class SendStatus

    var localFakeId: String? = null

    @SendStatus
    var sendStatus: Int = 0
}
