package core.framework.longlink.client;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obronix.common.baselibcomponent.interceptor.Interceptor;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import com.obronix.common.serviceinfo.ServiceInfoManager;

import app.common.device.LongConnectionKeys;
import app.connection.ConnFacade;
import app.connection.core.event.ConnectionEvent;
import app.connection.core.event.ConnectionListener;
import app.connection.core.event.ConnectionListenerDefaults;
import app.connection.core.event.user.model.UserConnectionEvent;
import app.longconn.ConnectionConfig;
import app.longconn.ConnectionManager;
import app.longconn.core.config.ConnectionInfo;
import app.longconn.core.message.MessageSender;
import core.framework.longlink.message.observer.MessageListener;
import core.framework.longlink.send.callback.SendCallback;
import media.util.async.MainThreadHandler;
import sdk.network.base.http.client.HttpClientHolder;
import vendor.common.base.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's long connection: init takes the config address from service info, start connects
 * and logs the user in through ConnFacade, and the connection then stays up on heartbeats and
 * reconnects. Messages reach the registered observers, and send results their callbacks, on the
 * main thread. Subscribed topics are subscribed again after each login.
 */
public final class LongLinkClient {
    public static final String TAG = "LongLinkClient";

    public static Application application;
    public static long connectionSession;
    /**
     * The address of the connection config, as service info gives it.
     */
    public static String configUrl;
    public static final Set<String> topics = new CopyOnWriteArraySet<>();
    public static final List<MessageListener> observers = new CopyOnWriteArrayList<>();
    public static boolean listenerAdded;

    private LongLinkClient() {
    }

    public static void init(Application application, long connectionSession, String configUrl) {
        LongLinkClient.application = application;
        LongLinkClient.connectionSession = connectionSession;
        LongLinkClient.configUrl = configUrl;
        Logger.info(TAG, "init config=" + configUrl);
    }

    /**
     * Connects as uid, replacing any running connection, with the addresses kept from the last
     * config; the config is fetched again and handed to ConnFacade when it arrives (its stores
     * need the context connect sets).
     */
    public static synchronized void start(long uid) {
        ConnFacade facade = ConnFacade.getInstance();
        if (!listenerAdded) {
            listenerAdded = true;
            facade.addListener(new ResubscribeListener());
        }
        facade.newBuilder()
                .setConnectionInfo(ConnectionInfo.create(uid))
                .setJsonProvider(new LoginJsonSupplier(uid))
                .setLongConnection(true)
                .addInterceptor(new DispatchInterceptor())
                .connect(application);
        fetchConfig();
    }

    /**
     * Asks the config address for the connection config ({"data":{"ipList":[{"host","port"}],
     * "heartbeatInterval",...}}) and applies it. Without an address from init (on the first
     * start, service info has no list yet when init runs) it takes the one service info has now.
     */
    public static void fetchConfig() {
        if (TextUtils.isEmpty(configUrl)) {
            configUrl = ServiceInfoManager.getInstance().getUrl(LongConnectionKeys.LONG_CONNECTION_CONFIG_KEY);
        }
        if (TextUtils.isEmpty(configUrl)) {
            Logger.warn(TAG, "no long connection config address");
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(configUrl).build();
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "bad long connection config address: " + configUrl);
            return;
        }
        HttpClientHolder.getClient().newCall(request).enqueue(new ConfigCallback());
    }

    public static void stop() {
        ConnectionManager.getInstance().stop();
    }

    public static void subscribe(String topic) {
        topics.add(topic);
        sendTopic("sub", topic);
    }

    public static void unsubscribe(String topic) {
        topics.remove(topic);
        sendTopic("unsub", topic);
    }

    /**
     * The callback may be null; without a logged-in connection it hears onFail at once.
     */
    public static void send(JSONObject message, final SendCallback callback) {
        MessageSender.getInstance().sendPacket("msg", message.toString(), new MessageListener() {
            @Override
            public void onNewMsg(final JSONObject ack) {
                if (callback == null) {
                    return;
                }
                MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        int code = ack.optInt("code");
                        if (code == 0) {
                            JSONObject body = ack.optJSONObject("body");
                            callback.onSuccess(body != null ? body : new JSONObject());
                        } else {
                            callback.onFail(code, new IOException(ack.optString("msg")));
                        }
                    }
                });
            }
        });
    }

    /**
     * The app passes empty topic and event, and the observer hears every message.
     */
    public static void registerObserver(String topic, String event, MessageListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(MessageListener observer) {
        observers.remove(observer);
    }

    public static void sendTopic(final String channel, final String topic) {
        JSONObject body = new JSONObject();
        try {
            body.put("topic", topic);
        } catch (JSONException e) {
            return;
        }
        MessageSender.getInstance().sendPacket(channel, body.toString(), new MessageListener() {
            @Override
            public void onNewMsg(JSONObject ack) {
                Logger.info(TAG, channel + " " + topic + " -> " + ack.optInt("code") + " " + ack.optString("msg"));
            }
        });
    }

    /**
     * Applies the fetched config: the server addresses, tags and timeouts.
     */
    public static class ConfigCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            Logger.warn(TAG, "long connection config failed: " + e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String body = response.body() != null ? response.body().string() : "";
            try {
                JSONObject data = new JSONObject(body).optJSONObject("data");
                if (data == null) {
                    Logger.warn(TAG, "long connection config without data: " + body);
                    return;
                }
                ConnFacade.getInstance().applyConfig(new Gson().fromJson(data.toString(), ConnFacade.ConnConfig.class));
            } catch (JSONException | JsonParseException e) {
                Logger.warn(TAG, "bad long connection config: " + body);
            }
        }
    }

    /**
     * The login parameters: the user, the user's session and the app's connection session, read
     * at each login.
     */
    public static class LoginJsonSupplier implements Supplier<JSONObject> {
        public final long uid;

        public LoginJsonSupplier(long uid) {
            this.uid = uid;
        }

        @Override
        public JSONObject get() {
            JSONObject json = new JSONObject();
            try {
                json.put("uid", uid);
                json.put("sid", LiveCommonStorage.getUserSession());
                json.put("session", connectionSession);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json;
        }
    }

    /**
     * Hands each incoming message to the observers on the main thread and lets it pass.
     */
    public static class DispatchInterceptor extends Interceptor<JSONObject, Boolean> {
        @Override
        public Boolean intercept(final JSONObject message) {
            MainThreadHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (MessageListener observer : observers) {
                        observer.onNewMsg(message);
                    }
                }
            });
            return false;
        }
    }

    /**
     * Subscribes the kept topics again after each login.
     */
    public static class ResubscribeListener implements ConnectionListener {
        @Override
        public void onUserEvent(Object event) {
            if (event instanceof UserConnectionEvent && ((UserConnectionEvent) event).connected) {
                for (String topic : topics) {
                    sendTopic("sub", topic);
                }
            }
        }

        @Override
        public void onConnectStart(ConnectionConfig config, long connectionId) {
            ConnectionListenerDefaults.onConnectStart(this, config, connectionId);
        }

        @Override
        public void onConnectSuccess(ConnectionConfig config, long connectionId) {
            ConnectionListenerDefaults.onConnectSuccess(this, config, connectionId);
        }

        @Override
        public void onConnectFailed(Throwable t, long connectionId) {
            ConnectionListenerDefaults.onConnectFailed(this, t, connectionId);
        }

        @Override
        public void onChannelActive() {
            ConnectionListenerDefaults.onChannelActive(this);
        }

        @Override
        public void onChannelInActive() {
            ConnectionListenerDefaults.onChannelInActive(this);
        }

        @Override
        public void onDisconnected() {
            ConnectionListenerDefaults.onDisconnected(this);
        }

        @Override
        public void onShutdown() {
            ConnectionListenerDefaults.onShutdown(this);
        }

        @Override
        public void onExceptionCaught(Throwable cause) {
            ConnectionListenerDefaults.onExceptionCaught(this, cause);
        }

        @Override
        public void onConnectionEvent(ConnectionEvent event) {
            ConnectionListenerDefaults.onConnectionEvent(this, event);
        }
    }
}
