/*
 * Holds static no-op bodies for the ConnectionListener callbacks, each taking the listener as its
 * first argument, so an implementation can delegate the callbacks it does not handle.
 */
package app.connection.core.event;

import app.longconn.ConnectionConfig;

/**
 * The default bodies of ConnectionListener's callbacks: they ignore the event.
 */
public final class ConnectionListenerDefaults {

    /**
     * The private constructor means no instances are made; only the static methods are used.
     */
    private ConnectionListenerDefaults() {
    }

    public static void onConnectStart(ConnectionListener listener, ConnectionConfig config, long connectionId) {
    }

    public static void onConnectSuccess(ConnectionListener listener, ConnectionConfig config, long connectionId) {
    }

    public static void onConnectFailed(ConnectionListener listener, Throwable t, long connectionId) {
    }

    public static void onChannelActive(ConnectionListener listener) {
    }

    public static void onChannelInActive(ConnectionListener listener) {
    }

    public static void onDisconnected(ConnectionListener listener) {
    }

    public static void onShutdown(ConnectionListener listener) {
    }

    public static void onExceptionCaught(ConnectionListener listener, Throwable cause) {
    }

    /**
     * onUserEvent has no default here, so every implementation has to supply its own.
     */
    public static void onConnectionEvent(ConnectionListener listener, ConnectionEvent event) {
    }
}
