/*
 * MessageDispatcher listener that parses the body text of "sys.jmp" messages into a JumpEntity and
 * hands it to GlobalJumpManager.jumpByScheme; other message types are ignored.
 */
package app.push

import app.event.MessageDispatcher
import com.obronix.common.network.api.JumpEntity
import com.obronix.common.newconnection.api.entity.MsgItemResEntity

object SysJumpMessageHandler : MessageDispatcher.MessageListener {
    override fun onHandleMessage(event: String, msgItemResEntity: MsgItemResEntity) {
        when (msgItemResEntity.type) {
            "sys.jmp" -> {
                var entity = GlobalJumpManager.gson.fromJson(
                    msgItemResEntity.body.toString(),
                    JumpEntity::class.java
                )
                // jumpByScheme ignores a null parse result.
                GlobalJumpManager.jumpByScheme(entity)
            }

            else -> {

            }
        }
    }
}
