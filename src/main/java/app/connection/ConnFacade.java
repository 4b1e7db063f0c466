/*
 * Entry point for the long connection: one shared instance collects settings through the nested
 * builder, turns them into a ConnectionConfig and hands that to ConnectionManager to start. The
 * builder's connect calls init, which calls startConnection. startConnection stores the Context
 * first, because the timeout preferences and the stored address list read it through getContext
 * when their classes initialise. applyConfig saves server-sent addresses, tags and timeouts into
 * SharedPreferences, where startConnection and the address supplier read them back. Messages go
 * out either through the current Session of the lazily created SessionManager or through
 * MessageSender.
 */
package app.connection;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import app.connection.config.ConnTimeoutConfig;
import app.connection.config.IpListManager;
import app.longconn.ConnectionConfig;
import app.longconn.ConnectionManager;
import app.longconn.session.Session;
import app.longconn.session.SessionFactory;
import app.longconn.session.SessionManager;
import com.obronix.common.baselibcomponent.interceptor.Interceptor;
import app.longconn.core.address.IpAddress;
import app.longconn.core.protocol.response.RawResponse;
import core.framework.longlink.message.observer.MessageListener;
import app.longconn.core.message.MessageSender;
import app.longconn.core.network.NetworkMonitor;
import app.longconn.core.config.ConnectionInfo;
import vendor.common.base.log.config.LogConfig;
import app.longconn.support.listener.ListenerDispatcher;
import app.connection.core.event.ConnectionListener;
import app.longconn.user.UserSession;
import app.longconn.user.tag.TagRegistry;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 非完全线程安全
 */
public class ConnFacade {
    public static final String TAG = "InKeConnFacade";
    public static final ConnFacade INSTANCE = new ConnFacade();
    public Context context;
    /**
     * Round-robin counter shared by every address supplier built in startConnection; it lives on
     * the instance, so it keeps counting across repeated starts.
     */
    public AtomicInteger ipIndex = new AtomicInteger(0);
    public ListenerDispatcher dispatcher;
    public SessionManager connectionManager;
    /**
     * Concurrent map handed out by getSessions; createSession does not put anything into it.
     */
    public Map<String, UserSession> sessions;

    public ConnFacade() {
        this.sessions = new ConcurrentHashMap<>();
    }

    /**
     * Static wrapper that lets ConnConfigBuilder.connect start its owner facade; each call
     * rebuilds the config and calls ConnectionManager.start again.
     */
    public static void init(final ConnFacade facade, final Context context, final ConnConfigBuilder connConfigBuilder) {
        facade.startConnection(context, connConfigBuilder);
    }

    /**
     * Returns null until startConnection has run, so classes that read it in static initialisers
     * must not load before then.
     */
    public static Context getContext() {
        return getInstance().context;
    }

    public static ConnFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the SessionManager on first use without locking, in line with the class note that it
     * is not fully thread safe; later calls return the same object.
     */
    public SessionManager getConnectionManager() {
        if (connectionManager == null) {
            connectionManager = new SessionManager();
        }

        return connectionManager;
    }

    public Map<String, UserSession> getSessions() {
        return sessions;
    }

    public ConnConfigBuilder newBuilder() {
        return new ConnConfigBuilder(this);
    }

    /**
     * When there is no session or it is not connected, the message is dropped and no callback
     * runs; otherwise HistorySyncCallback only logs the outcome.
     */
    public void sendSyncHistory(String msg) {
        final Session session = getConnectionManager().getSession();
        if (session == null || !session.isConnected()) {
            return;
        }

        session.send(msg, new HistorySyncCallback(this));
    }

    /**
     * Shortcut that builds a fresh builder for the shared instance, with connection info for
     * userId and the given JSON supplier, and keeps every other builder default.
     */
    public static void connect(@NonNull final Application application,
                               @NonNull long userId,
                               @NonNull final Supplier<JSONObject> jsonSupplier) {
        ConnFacade.getInstance()
                .newBuilder()
                .setConnectionInfo(ConnectionInfo.create(userId))
                .setJsonProvider(jsonSupplier)
                .connect(application);
    }

    private void startConnection(final Context context, ConnFacade.ConnConfigBuilder connConfigBuilder) {
        // Must come first: the ConnTimeoutConfig and IpListManager static fields call getContext
        // when their classes load.
        this.context = context;
        ConnectionInfo connectionInfo = connConfigBuilder.getConnectionInfo();
        final ConnectionConfig connectionConfig;
        // Connection info is required; without it nothing is started and an IllegalStateException
        // is thrown.
        if (connectionInfo != null) {
            connectionConfig = new ConnectionConfig(connectionInfo);
        } else {
            // check
            throw new IllegalStateException("apkSession is null~");
        }
        // The factory is the builder's ConnSessionFactory, so sessions created later see
        // interceptors added to the builder up to that moment.
        connectionConfig.sessionFactory = connConfigBuilder.getConnectionFactory();
        connectionConfig.networkMonitor = new NetworkMonitor(this.context);
        // Stored values are in seconds and already limited to 1..100. The heartbeat is passed
        // unchanged, while the four timeouts become milliseconds: a stored connect timeout of 10
        // becomes 10000.
        connectionConfig.heartbeatInterval = ConnTimeoutConfig.heartbeatIntervalPref.load();
        connectionConfig.connectTimeoutMs = ConnTimeoutConfig.connectTimeoutPref.load() * 1000;
        connectionConfig.handshakeTimeoutMs = ConnTimeoutConfig.handshakeTimeoutPref.load() * 1000;
        connectionConfig.loginTimeoutMs = ConnTimeoutConfig.loginTimeoutPref.load() * 1000;
        connectionConfig.subscribeTimeoutMs = ConnTimeoutConfig.subscribeTimeoutPref.load() * 1000;
        connectionConfig.retryLimit = 120;
        // ip 策略：轮询已保存的地址
        connectionConfig.ipSupplier = () -> {
            final List<IpAddress> ipList = IpListManager.getIpList();
            // Returns null when no addresses are stored. The counter is incremented before the
            // modulo, so with three addresses successive calls pick index 1, 2, 0, 1, and the
            // first call never picks index 0.
            if (ipList != null && ipList.size() >= 1) {
                // loop
                return ipList.get(ipIndex.incrementAndGet() % ipList.size());
            } else {
                return null;
            }
        };
        // 链接原子json
        connectionConfig.jsonProvider = connConfigBuilder.getJsonProvider();
        // 日志配置
        connectionConfig.logConfig = connConfigBuilder.getLogConfig();
        // 发起长连
        ConnectionManager.getInstance().start(this.context, connectionConfig);
    }

    /**
     * Null configs are ignored. Each part is saved on its own: an empty ip list keeps the stored
     * one, and a timeout that is zero, negative or above 100 keeps its stored value, which
     * startConnection reads when it builds a config.
     */
    public void applyConfig(final ConnConfig config) {
        if (config == null) {
            return;
        }

        // ip [长连接]
        IpListManager.updateIpList(config.ipList);
        // tag
        TagRegistry.register(config.tags);

        // 链接各种超时参数配置
        ConnTimeoutConfig.applyTimeouts(
                config.heartbeatInterval,
                config.connectTimeout,
                config.handshakeTimeout,
                config.loginTimeout,
                config.subscribeTimeout,
                config.httpBackConnTimeout,
                config.httpBackReadTimeout
        );
    }

    /**
     * The dispatcher is created with the first listener and stays null until then.
     */
    public void addListener(final ConnectionListener listener) {
        if (dispatcher == null) {
            dispatcher = new ListenerDispatcher();
        }
        dispatcher.addListener(listener);
    }

    /**
     * 直接发送一个自定义的包
     */
    public void sendPacket(@NonNull String channel, @NonNull String content, @NonNull MessageListener listener) {
        // Goes to the MessageSender singleton, not to the SessionManager session that
        // sendSyncHistory uses.
        MessageSender.getInstance().sendPacket(channel, content, listener);
    }

    public void sendDefaultPacket(@NonNull MessageListener listener) {
        MessageSender.getInstance().sendDefaultPacket(listener);
    }


    /**
     * 创建一个新的连接SESSION
     */
    public UserSession createSession(@NonNull String sessionId) {
        // Returns a new UserSession only; it is not added to the sessions map.
        return new UserSession(sessionId);
    }

    /**
     * Mutable settings holder. startConnection reads its getters, and ConnSessionFactory reads the
     * codec flag and the interceptors each time it creates a session. Defaults: short-connection
     * codec, default log config, cache off, and a JSON provider that throws until it is replaced.
     */
    public static class ConnConfigBuilder {
        public ConnFacade owner;
        public SessionFactory connectionFactory;
        public LogConfig logConfig = LogConfig.DEFAULT;
        public boolean enableCache = false;
        public Supplier<JSONObject> jsonProvider = new DefaultJsonSupplier(this);
        public boolean longConnection = false;
        public Function<RawResponse, String> responseParser;
        public List<Interceptor> interceptors = null;
        public ConnectionInfo connectionInfo;

        public ConnConfigBuilder(ConnFacade connFacade) {
            // The factory keeps a reference to this builder, not a copy, so later changes here
            // affect sessions created afterwards.
            this.connectionFactory = new ConnSessionFactory(this);
            this.owner = connFacade;
        }

        public ConnectionInfo getConnectionInfo() {
            return connectionInfo;
        }

        public ConnConfigBuilder setConnectionInfo(ConnectionInfo connectionInfo) {
            this.connectionInfo = connectionInfo;
            return this;
        }

        public static boolean isLongConnection(final ConnFacade.ConnConfigBuilder builder) {
            return builder.isLongConnectionEnabled();
        }

        public LogConfig getLogConfig() {
            return logConfig;
        }

        public ConnConfigBuilder setLogConfig(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public boolean isCacheEnabled() {
            return enableCache;
        }

        public ConnConfigBuilder setCacheEnabled(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Supplier<JSONObject> getJsonProvider() {
            return jsonProvider;
        }

        public ConnConfigBuilder setJsonProvider(Supplier<JSONObject> jsonProvider) {
            this.jsonProvider = jsonProvider;
            return this;
        }

        public boolean isLongConnectionEnabled() {
            return longConnection;
        }

        public ConnConfigBuilder setLongConnection(boolean longConnection) {
            this.longConnection = longConnection;
            return this;
        }

        public Function<RawResponse, String> getResponseParser() {
            return responseParser;
        }

        public ConnConfigBuilder setResponseParser(Function<RawResponse, String> responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        public SessionFactory getConnectionFactory() {
            return connectionFactory;
        }

        public static List getInterceptors(final ConnFacade.ConnConfigBuilder builder) {
            return builder.interceptors;
        }

        /**
         * The list is created on first add; CopyOnWriteArrayList lets ConnSessionFactory iterate a
         * snapshot while interceptors are added or removed.
         */
        public ConnConfigBuilder addInterceptor(Interceptor interceptor) {
            if (this.interceptors == null) {
                this.interceptors = new CopyOnWriteArrayList<>();
            }

            this.interceptors.add(interceptor);
            return this;
        }

        public void removeInterceptor(final Interceptor interceptor) {
            // Removal reaches both the builder list, which affects future sessions, and the
            // current session of the shared facade's SessionManager; if no interceptor was ever
            // added, neither is touched.
            if (this.interceptors != null) {
                this.interceptors.remove(interceptor);
                final SessionManager manager = ConnFacade.getInstance().getConnectionManager();
                final Session session = manager.getSession();
                if (session != null) {
                    session.removeInterceptor(interceptor);
                }
            }
        }

        /**
         * Starts the owner facade with this builder; connection info must be set first or
         * startConnection throws.
         */
        public void connect(Context context) {
            ConnFacade.init(owner, context, this);
        }
    }

    /**
     * Values passed to applyConfig. Timeouts are in seconds, and zero leaves the stored value
     * unchanged.
     */
    public static class ConnConfig {
        public String[] tags;
        public int heartbeatInterval;
        public int connectTimeout;
        public int handshakeTimeout;
        public int loginTimeout;
        public int subscribeTimeout;
        public List<IpAddress> ipList;
        public int httpBackConnTimeout;
        public int httpBackReadTimeout;
    }

}
