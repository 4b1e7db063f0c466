package app.connection.core.event;

import app.longconn.ConnectionConfig;

/**
 * Hears the life of the long connection. Called on the connection's worker thread; each attempt
 * has its own connectionId.
 */
public interface ConnectionListener {

    void onConnectStart(ConnectionConfig config, long connectionId);

    void onConnectSuccess(ConnectionConfig config, long connectionId);

    void onConnectFailed(Throwable t, long connectionId);

    void onChannelActive();

    void onChannelInActive();

    void onDisconnected();

    void onShutdown();

    void onExceptionCaught(Throwable cause);

    void onConnectionEvent(ConnectionEvent event);

    void onUserEvent(Object event);
}
