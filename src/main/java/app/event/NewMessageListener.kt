/*
 * Takes each new long-link JSON message, derives its key, parses it into an MsgDataCenter message,
 * logs the raw JSON, then dispatches the parsed message.
 */
package app.event

import vendor.common.base.log.Logger
import core.framework.longlink.message.observer.MessageListener
import org.json.JSONObject

/**
 * 消息监听器
 */
object NewMessageListener : MessageListener {
    override fun onNewMsg(msg: JSONObject) {
        val key = MsgDataCenter.extractKey(msg)
        val parsedMsg = MsgDataCenter.Msg.parse(key, msg)
        Logger.log("QMsgDataCenter", "onNewMsg() msg: $msg")
        MsgDataCenter.dispatch(parsedMsg)
    }
}
