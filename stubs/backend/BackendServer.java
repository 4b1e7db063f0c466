/*
 * Stand-in for the app's HTTP server (the backend replacement): a small working server on
 * 127.0.0.1 with in-memory state. It serves the service-info list, which maps every urlKey the
 * code names to an address on this server (/api/<urlKey>), and answers each API in the common
 * envelope {"dm_error":0,"error_msg":"","data":...}. The endpoints come from the areas listed in
 * Areas: each area registers its own in its own file.
 *
 * Start it with BackendServer.startLocal(): that also sets the system property eos.backend, which
 * makes the app's HTTP client send every request (the service-info URL in AppConfig and any other
 * host the code names) to this server. Without the property the app keeps its own addresses.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The system property the app's HTTP client reads (see HttpClientHolder). */
    public static final String BACKEND_PROPERTY = "eos.backend";

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    /** Handlers by urlKey, reached at /api/<urlKey>. */
    private final Map<String, Endpoint> apis = new ConcurrentHashMap<>();
    /** Handlers by path, for the fixed addresses the code names. */
    private final Map<String, Endpoint> paths = new ConcurrentHashMap<>();
    /** Address served for a urlKey when it is not /api/<urlKey> (e.g. pages). */
    private final Map<String, String> keyPaths = new ConcurrentHashMap<>();
    /** Every request served, newest last, for tests. */
    public final List<ApiRequest> requests = new CopyOnWriteArrayList<>();

    public final Sessions sessions = new Sessions();
    private final List<BackendArea> areas = new CopyOnWriteArrayList<>();
    private volatile String accessKey;
    private volatile String secret;
    private volatile String appIdentifier;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        for (BackendArea area : Areas.all()) {
            areas.add(area);
            area.install(this);
        }
    }

    /**
     * Starts a server on a free local port and points the app at it.
     */
    public static BackendServer startLocal() throws IOException {
        BackendServer backend = new BackendServer(0);
        backend.start();
        System.setProperty(BACKEND_PROPERTY, backend.baseUrl());
        return backend;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        if (baseUrl().equals(System.getProperty(BACKEND_PROPERTY))) {
            System.clearProperty(BACKEND_PROPERTY);
        }
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The installed area of the given class (its in-memory state). */
    public <T extends BackendArea> T area(Class<T> type) {
        for (BackendArea area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException(type.getName() + " is not in Areas");
    }

    /** Registers the handler of a urlKey. */
    public void api(String urlKey, Endpoint endpoint) {
        apis.put(urlKey, endpoint);
    }

    /** Registers the handler of a fixed path (e.g. /api/v1/base/serviceinfo/info). */
    public void path(String path, Endpoint endpoint) {
        paths.put(path, endpoint);
    }

    /** Serves a urlKey at another path of this server than /api/<urlKey>. */
    public void keyPath(String urlKey, String path) {
        keyPaths.put(urlKey, path);
    }

    /** The address the service-info list gives a urlKey. */
    public String urlOf(String urlKey) {
        String path = keyPaths.get(urlKey);
        return baseUrl() + (path != null ? path : "/api/" + urlKey);
    }

    /** The service-info list: every urlKey the code names, and any other registered one. */
    public Map<String, String> serverList() {
        Map<String, String> list = new LinkedHashMap<>();
        for (String key : UrlKeys.ALL) {
            list.put(key, urlOf(key));
        }
        for (String key : apis.keySet()) {
            list.put(key, urlOf(key));
        }
        return list;
    }

    /**
     * Checks the app's request signature (TimestampSigningInterceptor) from now on: requests whose
     * Authorization does not match are refused.
     */
    public void requireSignature(String accessKey, String secret, String appIdentifier) {
        this.accessKey = accessKey;
        this.secret = secret;
        this.appIdentifier = appIdentifier;
    }

    private void serve(HttpExchange exchange) throws IOException {
        ApiRequest request = ApiRequest.read(exchange, this);
        requests.add(request);
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = paths.get(path);
        if (endpoint == null && path.startsWith("/api/")) {
            endpoint = apis.get(path.substring("/api/".length()));
        }
        if (endpoint == null) {
            for (Map.Entry<String, String> keyPath : keyPaths.entrySet()) {
                if (keyPath.getValue().equals(path)) {
                    endpoint = apis.get(keyPath.getKey());
                }
            }
        }
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "no api at " + path);
            return;
        }
        Object reply;
        try {
            if (secret != null && !request.signatureMatches(accessKey, secret, appIdentifier)) {
                throw new ApiError(403, "签名错误");
            }
            reply = endpoint.handle(request);
        } catch (ApiError error) {
            reply = Reply.error(error.code, error.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        if (reply instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) reply;
            send(exchange, 200, raw.contentType, raw.body);
        } else {
            Reply envelope = reply instanceof Reply ? (Reply) reply : Reply.data(reply);
            send(exchange, 200, "application/json; charset=utf-8", envelope.toJson());
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
