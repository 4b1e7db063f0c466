/*
 * Row that holds the text of a system prompt message.
 */
package im.biz.model

class SysPromptChatModel(
    val text: String,
    systemMsg: Boolean
) : BaseChatModel(systemMsg)
