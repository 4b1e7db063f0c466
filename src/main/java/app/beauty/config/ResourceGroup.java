/*
 * A JSON group that pairs a path string with its list of filter items.
 */
package app.beauty.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceGroup {
    @SerializedName("path")
    public String path;
    @SerializedName("list")
    public List<FilterItem> items;
}
