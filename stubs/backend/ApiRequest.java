/*
 * Part of the backend replacement (see BackendServer): one request as an endpoint sees it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiRequest {
    public final String method;
    public final String path;
    public final String rawQuery;
    /** Query and form parameters; the atom parameters (uid, sid, cv...) are among them. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String body;
    public final BackendServer server;

    private ApiRequest(String method, String path, String rawQuery, String body, BackendServer server) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.body = body;
        this.server = server;
    }

    static ApiRequest read(HttpExchange exchange, BackendServer server) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        ApiRequest request = new ApiRequest(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                exchange.getRequestURI().getRawQuery(), body, server);
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        parse(request.rawQuery, request.params);
        String contentType = request.header("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(body, request.params);
        }
        return request;
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String defaultValue) {
        String value = params.get(name);
        return value == null ? defaultValue : value;
    }

    public long longParam(String name, long defaultValue) {
        try {
            return Long.parseLong(params.get(name));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int intParam(String name, int defaultValue) {
        return (int) longParam(name, defaultValue);
    }

    /**
     * The signed-in user of this request (its uid and sid atom parameters); refused with the
     * login-expired code 604 when the session is unknown.
     */
    public long requireUser() throws ApiError {
        return server.sessions.requireUser(param("uid"), param("sid"));
    }

    /**
     * Whether Authorization is "accessKey:base64(HMAC-SHA1(secret, method, md5, timestamp,
     * path?query, app id))", as the app's signing interceptor makes it.
     */
    public boolean signatureMatches(String accessKey, String secret, String appIdentifier) {
        String timestamp = header("Client-TimeStamp");
        String authorization = header("Authorization");
        if (timestamp == null || authorization == null) {
            return false;
        }
        String url = rawQuery == null || rawQuery.isEmpty() ? path : path + "?" + rawQuery;
        String raw = method + "\n" + "" + "\n" + timestamp + "\n" + url + "\n" + appIdentifier;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(raw.getBytes()));
            return authorization.equals(accessKey + ":" + signature);
        } catch (Exception e) {
            return false;
        }
    }
}
