/*
 * Saved filter-tab state: the selected name, its bundle name, and a per-name integer map under
 * "map" that BeautyPrefs.hasEffect checks for the selected name.
 */
package app.beauty.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class FilterConfig extends BaseConfig {
    // 当前选择的名称
    @SerializedName("selectedName")
    public String selectedName;
    // 当前选择的bundleName，可以为 null
    @SerializedName("bundleName")
    public String bundleName;
    @SerializedName("map")
    public HashMap<String, Integer> indexMap = new HashMap<>();
}
