/*
 * Saved advanced-tab state: the selected item's name, empty by default, and a per-name integer map
 * written as "map" in JSON.
 */
package app.beauty.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AdvancedConfig extends BaseConfig {
    @SerializedName("selectedName")
    public String selectedName = "";
    @SerializedName("map")
    public HashMap<String, Integer> indexMap = new HashMap<>();
}
