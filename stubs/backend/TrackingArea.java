/*
 * Part of the backend replacement (see BackendServer): the tracker's upload (CLIENT_LOG_UPLOAD,
 * one JSON event per line) kept in memory, and the big-data tracker's config.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingArea implements BackendArea {
    /** Every uploaded event, oldest first. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    @Override
    public void install(BackendServer server) {
        server.api("CLIENT_LOG_UPLOAD", request -> {
            for (String line : request.body.split("\n")) {
                if (!line.trim().isEmpty()) {
                    events.add(new JsonParser().parse(line).getAsJsonObject());
                }
            }
            return null;
        });
        server.api("LOG_BIGDATA_AUTO_UPLOAD_EVENT", request -> null);
    }
}
