package app.longconn;

import app.longconn.core.address.IpAddress;
import app.longconn.core.config.ConnectionInfo;
import app.longconn.core.network.NetworkMonitor;
import app.longconn.session.SessionFactory;
import vendor.common.base.log.config.LogConfig;

import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * Settings of the long connection. heartbeatInterval is in seconds, the timeouts in milliseconds.
 */
public class ConnectionConfig {
    public final ConnectionInfo connectionInfo;
    public SessionFactory sessionFactory;
    public NetworkMonitor networkMonitor;
    public int heartbeatInterval = 10;
    public long connectTimeoutMs = 10000;
    public long handshakeTimeoutMs = 10000;
    public long loginTimeoutMs = 10000;
    public long subscribeTimeoutMs = 10000;
    /**
     * Reconnect attempts after a failure before the manager gives up.
     */
    public int retryLimit;
    /**
     * Asked for an address before each attempt; null means none is known yet.
     */
    public Supplier<IpAddress> ipSupplier;
    /**
     * The login parameters sent with each login.
     */
    public Supplier<JSONObject> jsonProvider;
    public LogConfig logConfig;

    public ConnectionConfig(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }
}
