package app.beauty;

import app.beauty.config.FilterItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type of the item list read from config.json.
public class ConfigTypeToken extends TypeToken<List<FilterItem>> {
    /**
     * The subclass exists only to capture List<FilterItem> for Gson; manager is just carried
     * along.
     */
    public final BeautyManager manager;
    public ConfigTypeToken(BeautyManager beautyManager) { manager = beautyManager; }
}
