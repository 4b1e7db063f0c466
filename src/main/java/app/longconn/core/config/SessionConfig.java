package app.longconn.core.config;

import app.longconn.ConnectionConfig;
import app.longconn.core.address.IpAddress;

/**
 * What one session needs: the connection's settings and the address picked for this attempt.
 */
public class SessionConfig {
    public final ConnectionConfig connectionConfig;
    public final IpAddress address;

    public SessionConfig(ConnectionConfig connectionConfig, IpAddress address) {
        this.connectionConfig = connectionConfig;
        this.address = address;
    }
}
