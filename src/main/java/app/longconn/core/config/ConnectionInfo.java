package app.longconn.core.config;

/**
 * Who the connection logs in as.
 */
public class ConnectionInfo {
    public final long uid;

    public ConnectionInfo(long uid) {
        this.uid = uid;
    }

    public static ConnectionInfo create(long uid) {
        return new ConnectionInfo(uid);
    }
}
