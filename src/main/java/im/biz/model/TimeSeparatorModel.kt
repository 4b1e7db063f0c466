/*
 * Row that shows a timestamp; ImPresenter inserts it between messages five or more minutes apart.
 */
package im.biz.model

class TimeSeparatorModel(
    val time: Long,
    systemMsg: Boolean
) : BaseChatModel(systemMsg)
