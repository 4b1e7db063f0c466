package app.push

import app.event.MessageEvents
import com.obronix.common.network.api.JumpEntity
import com.obronix.common.roomcomponent.api.MsgItemResEntity

object SysJumpMessageHandler : MessageEvents.MessageListener {
    override fun onHandleMessage(event: String, msgItemResEntity: MsgItemResEntity) {
        // Only sys.jmp messages are handled: the body is parsed as a JumpEntity. All other types
        // are ignored.
        when (msgItemResEntity.type) {
            "sys.jmp" -> {
                var entity = GlobalJumpManager.gson.fromJson(
                    msgItemResEntity.body.toString(),
                    JumpEntity::class.java
                )
                GlobalJumpManager.jumpByScheme(entity)
            }

            else -> {

            }
        }
    }
}
