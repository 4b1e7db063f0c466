package app.connection.core.state;

/**
 * State of the long connection as ConnectionManager sees it; CONNECTED means logged in.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED;

    public boolean isConnected() {
        return this == CONNECTED;
    }
}
