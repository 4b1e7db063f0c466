/*
 * Base list item for chat rows, carrying one system-message flag.
 */
package im.biz.model

import app.ui.adapter.BaseRecyclerModel

open class BaseChatModel(
    private val systemMsg: Boolean
) : BaseRecyclerModel {
    fun isSystemMsg() = systemMsg
}
