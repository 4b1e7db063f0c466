/*
 * Part of the backend replacement (see BackendServer): the long connection. It starts the
 * long-connection replacement (longconn.LongConnServer) on 127.0.0.1, lets it accept the logins
 * whose sid is a session of this server, and answers LONG_CONNECTION_CONFIG, the config address
 * service info gives the app, with the server's address (and heartbeatInterval when set).
 */
package backend;

import longconn.LongConnServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class LongConnArea implements BackendArea {
    public static final String CONFIG_KEY = "LONG_CONNECTION_CONFIG";

    public LongConnServer longConn;
    /** Heartbeat interval in seconds handed to the app (1 to 100); 0 leaves the app's own. */
    public volatile int heartbeatInterval;

    @Override
    public void install(BackendServer server) {
        try {
            longConn = new LongConnServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        longConn.setLoginCheck((uid, sid) -> uid.equals(server.sessions.userOf(sid)));
        longConn.start();
        server.api(CONFIG_KEY, request -> {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("host", LongConnServer.HOST);
            address.put("port", longConn.port());
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("ipList", Collections.singletonList(address));
            config.put("heartbeatInterval", heartbeatInterval);
            return config;
        });
    }
}
