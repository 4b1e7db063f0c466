package app.connection.core.event;

import app.connection.core.state.ConnectionState;

/**
 * Handed to ConnectionListener.onConnectionEvent each time the connection state changes.
 */
public class ConnectionEvent {
    public final ConnectionState state;

    public ConnectionEvent(ConnectionState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ConnectionEvent{" + state + "}";
    }
}
