/*
 * Part of the backend replacement (see BackendServer): the common envelope
 * {"dm_error":0,"error_msg":"","data":...}. Answers parsed whole into an entity (RspInkeDefault)
 * put their fields beside dm_error with fields(...).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Reply {
    private final JsonObject json = new JsonObject();

    private Reply(int code, String message) {
        json.addProperty("dm_error", code);
        json.addProperty("error_msg", message);
    }

    /** Success with data (an empty object when null). */
    public static Reply data(Object data) {
        Reply reply = new Reply(0, "");
        reply.json.add("data", data == null ? new JsonObject() : BackendServer.GSON.toJsonTree(data));
        return reply;
    }

    /** Success with the given fields at the top level of the envelope. */
    public static Reply fields(Map<String, ?> fields) {
        Reply reply = new Reply(0, "");
        for (Map.Entry<String, ?> field : fields.entrySet()) {
            JsonElement value = BackendServer.GSON.toJsonTree(field.getValue());
            reply.json.add(field.getKey(), value);
        }
        return reply;
    }

    public static Reply error(int code, String message) {
        Reply reply = new Reply(code, message == null ? "" : message);
        reply.json.add("data", new JsonObject());
        return reply;
    }

    /** A body that is not the envelope (a page, a plain text). */
    public static Raw raw(String contentType, String body) {
        return new Raw(contentType, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A binary body (an image). */
    public static Raw raw(String contentType, byte[] body) {
        return new Raw(contentType, body);
    }

    public String toJson() {
        return json.toString();
    }

    public static final class Raw {
        public final String contentType;
        public final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }
}
