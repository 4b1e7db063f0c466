/*
 * Saved panel state: the last selected tab type and beauty model, both -1 until BeautyPanel stores
 * a choice.
 */
package app.beauty.config;

import com.google.gson.annotations.SerializedName;

public class PanelConfig extends BaseConfig {
    /**
     * 上一次选中的tab
     */
    @SerializedName("tab")
    public int tab = -1;
    /**
     * 美颜方式 1-原始美颜 2-新美颜
     */
    @SerializedName("tabModel")
    public int tabModel = -1;
}
