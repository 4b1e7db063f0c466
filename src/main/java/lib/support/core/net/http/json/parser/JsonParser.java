package lib.support.core.net.http.json.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads JSON text into an object with Gson; text that is not valid JSON for the class gives null.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
