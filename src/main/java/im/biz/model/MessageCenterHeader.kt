package im.biz.model

import app.ui.adapter.BaseRecyclerModel

/**
 * The system-message entry of the message center; uid is the system account whose chat it opens.
 */
class MessageCenterHeader(
    var uid: Long = SYSTEM_UID
) : BaseRecyclerModel {
    companion object {
        const val SYSTEM_UID = 1L
    }
}
