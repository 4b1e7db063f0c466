package app.event

/**
 * The app-wide event bus: gives the dispatcher of the messages that arrive outside a room.
 */
object EventBus {
    val dispatcher: MessageDispatcher
        get() = MessageDispatcher.getInstance()
}
