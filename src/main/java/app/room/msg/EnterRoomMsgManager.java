/*
 * Keeps the last enter-room message and callback and sends them over the long connection.
 * enterRoom records both, marks the user as entering, and either sends at once or, when the
 * connection state reports not connected, only sets pendingRetry. A connected UserConnectionEvent
 * while entering is true, or a server-internal-error reply seen by EnterRoomCallback, leads to
 * retryEnterRoom. That method resends the stored message at most once per second unless the last
 * attempt was left pending. All other connection events go to ConnectionListenerDefaults.
 */
package app.room.msg;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obronix.common.newconnection.api.NewConnectionService;
import com.obronix.common.roomcomponent.api.RoomCallback;

import app.connection.core.event.ConnectionEvent;
import app.connection.core.event.ConnectionListener;
import app.connection.core.event.ConnectionListenerDefaults;
import app.longconn.ConnectionConfig;
import app.connection.core.event.user.model.UserConnectionEvent;
import app.connection.core.state.ConnectionState;
import app.connection.ConnFacade;
import service.registry.ServiceRegistry;

import org.json.JSONObject;

/**
 * 进房消息管理，进房时发送进房消息。
 * 用户连接重新连接后会触发该类重新发送进房消息。
 */
public class EnterRoomMsgManager implements ConnectionListener {
    public static final String TAG = "EnterRoomMsgManager";
    /**
     * Set by enterRoom and cleared only by reset; while it is true, user-connection reconnects
     * trigger a resend.
     */
    public volatile boolean entering = false;

    /**
     * Rewritten by every enterRoom call: true when that call found the connection down and skipped
     * sending, false otherwise.
     */
    public volatile Boolean pendingRetry;
    public volatile JSONObject pendingMsg;
    public volatile long lastRetryTime = -1L;
    public RoomCallback callback;

    /**
     * The eagerly created singleton registers itself with ConnFacade in its constructor, so
     * loading this class attaches the listener.
     */
    public static final EnterRoomMsgManager INSTANCE = new EnterRoomMsgManager();

    /**
     * Listens to the connection from the start, so each reconnect resends the enter message.
     */
    public EnterRoomMsgManager() {
        ConnFacade.getInstance().addListener(this);
    }

    public static void retryWithReason(EnterRoomMsgManager manager, String reason) {
        manager.retryEnterRoom(reason);
    }

    public static EnterRoomMsgManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        entering = false;
    }

    @Override
    public void onUserEvent(Object event) {
        boolean isEnterRoomSucc = (event instanceof UserConnectionEvent) && ((UserConnectionEvent) event).connected;
        //用户在房间里，并且进房成功了，则重新发送进房消息
        if (isEnterRoomSucc && entering) {
            Log.i(TAG, "用户在房间里，并且进房成功了，重新发送进房消息");
            retryEnterRoom("userconnection reconnect");
        }
    }

    private synchronized void retryEnterRoom(String reason) {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastRetryTime;
        // 一秒内只重发一次，除非上次因连接不可用而挂起
        if (interval < 1000 && !pendingRetry) return;
        lastRetryTime = now;
        Log.i(TAG, String.format("重新发送进房消息，reason: %s", reason));
        // Resending goes back through enterRoom, so it resets pendingRetry and may be deferred
        // again if the connection is still down.
        enterRoom(pendingMsg, callback);
    }

    public void enterRoom(JSONObject msg, @Nullable RoomCallback callback) {
        this.pendingMsg = msg;
        this.pendingRetry = false;
        entering = true;
        this.callback = callback;
        // Only a known, disconnected state defers the send; a null state still sends.
        ConnectionState config = ConnFacade.getInstance().getConnectionManager().getConnectionState();
        if (config != null && !config.isConnected()) {
            // Nothing is sent here; the message waits for a later retryEnterRoom, which the
            // throttle lets through because this flag is true.
            pendingRetry = true;
            return;
        }
        ServiceRegistry.getInstance().get(NewConnectionService.class).send(msg, new EnterRoomCallback(this, callback));
    }

    @Override
    public void onChannelActive() {
        ConnectionListenerDefaults.onChannelActive(this);
    }

    @Override
    public void onConnectFailed(Throwable t, long connectionId) {
        ConnectionListenerDefaults.onConnectFailed(this, t, connectionId);
    }

    @Override
    public void onConnectStart(ConnectionConfig config, long connectionId) {
        ConnectionListenerDefaults.onConnectStart(this, config, connectionId);
    }

    @Override
    public void onConnectionEvent(ConnectionEvent event) {
        ConnectionListenerDefaults.onConnectionEvent(this, event);
    }

    @Override
    public void onDisconnected() {
        ConnectionListenerDefaults.onDisconnected(this);
    }

    @Override
    public void onConnectSuccess(ConnectionConfig config, long connectionId) {
        ConnectionListenerDefaults.onConnectSuccess(this, config, connectionId);
    }

    @Override
    public void onShutdown() {
        ConnectionListenerDefaults.onShutdown(this);
    }

    @Override
    public void onChannelInActive() {
        ConnectionListenerDefaults.onChannelInActive(this);
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        ConnectionListenerDefaults.onExceptionCaught(this, cause);
    }
}
