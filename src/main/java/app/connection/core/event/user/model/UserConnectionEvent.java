package app.connection.core.event.user.model;

/**
 * Handed to ConnectionListener.onUserEvent after a login attempt: connected is true when the user
 * is logged in on a fresh connection.
 */
public class UserConnectionEvent {
    public final boolean connected;

    public UserConnectionEvent(boolean connected) {
        this.connected = connected;
    }
}
