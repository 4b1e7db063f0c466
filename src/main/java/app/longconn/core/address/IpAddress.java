package app.longconn.core.address;

/**
 * A long-connection server address. toString gives "host:port", the form IpListManager stores.
 */
public class IpAddress {
    public final String host;
    public final int port;

    public IpAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
