package app.longconn.core.protocol.response;

import org.json.JSONObject;

/**
 * A packet as the server sent it, before any parsing into the app's types.
 */
public class RawResponse {
    public final JSONObject packet;

    public RawResponse(JSONObject packet) {
        this.packet = packet;
    }
}
