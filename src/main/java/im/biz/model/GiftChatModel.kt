/*
 * Immutable chat row that pairs gift content with a user and a time, and passes the system flag to
 * the base.
 */
package im.biz.model

import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.im.domain.entity.GiftContentEntity

class GiftChatModel(
    val time: Long,
    val giftEntity: GiftContentEntity,
    val userModel: UserModel,
    systemMsg: Boolean
) : BaseChatModel(systemMsg)
