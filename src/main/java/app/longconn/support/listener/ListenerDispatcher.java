/*
 * Relays each ConnectionListener callback, unchanged and with the same arguments, to every
 * listener in the order they were added. The list is a CopyOnWriteArrayList, so each loop walks a
 * snapshot: a listener added while an event is being delivered first hears the next event, and
 * iteration cannot throw ConcurrentModificationException. Dispatch runs on whichever thread
 * ConnectionManager calls from.
 */
package app.longconn.support.listener;

import app.connection.core.event.ConnectionEvent;
import app.connection.core.event.ConnectionListener;
import app.longconn.ConnectionConfig;
import app.longconn.ConnectionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every connection event to the listeners added to it. It attaches itself to
 * ConnectionManager when made.
 */
public class ListenerDispatcher implements ConnectionListener {
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Field initializers run before this body, so the list already exists if ConnectionManager
     * delivers an event as soon as this is registered.
     */
    public ListenerDispatcher() {
        ConnectionManager.getInstance().addListener(this);
    }

    public void addListener(ConnectionListener listener) {
        // Membership is checked with equals, so adding the same listener twice leaves one entry
        // and it still hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onConnectStart(ConnectionConfig config, long connectionId) {
        // Listeners are called one after another with no catch, so an exception from one
        // propagates to the caller and the listeners after it do not get this event.
        for (ConnectionListener listener : listeners) {
            listener.onConnectStart(config, connectionId);
        }
    }

    @Override
    public void onConnectSuccess(ConnectionConfig config, long connectionId) {
        for (ConnectionListener listener : listeners) {
            listener.onConnectSuccess(config, connectionId);
        }
    }

    @Override
    public void onConnectFailed(Throwable t, long connectionId) {
        for (ConnectionListener listener : listeners) {
            listener.onConnectFailed(t, connectionId);
        }
    }

    @Override
    public void onChannelActive() {
        for (ConnectionListener listener : listeners) {
            listener.onChannelActive();
        }
    }

    @Override
    public void onChannelInActive() {
        for (ConnectionListener listener : listeners) {
            listener.onChannelInActive();
        }
    }

    @Override
    public void onDisconnected() {
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onShutdown() {
        for (ConnectionListener listener : listeners) {
            listener.onShutdown();
        }
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        for (ConnectionListener listener : listeners) {
            listener.onExceptionCaught(cause);
        }
    }

    @Override
    public void onConnectionEvent(ConnectionEvent event) {
        for (ConnectionListener listener : listeners) {
            listener.onConnectionEvent(event);
        }
    }

    @Override
    public void onUserEvent(Object event) {
        for (ConnectionListener listener : listeners) {
            listener.onUserEvent(event);
        }
    }
}
