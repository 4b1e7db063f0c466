/*
 * Persists the beauty panel's four config objects as JSON strings in preferences. Each uses a
 * fixed key with this instance's suffix appended, so different suffixes keep separate settings.
 * Each getter returns a new default object when nothing is stored or parsing yields null, so
 * callers always get an object. Saving overwrites the whole entry. hasEffect combines three of the
 * stored configs to report whether any setting has moved off its default.
 */
package app.beauty;

import android.content.Context;
import android.text.TextUtils;

import app.beauty.config.AdvancedConfig;
import app.beauty.config.BeautyParams;
import app.beauty.config.FilterConfig;
import app.beauty.config.PanelConfig;

import g.p.a.d.c.json.ContentGson;
import app.util.PreferenceHelper;

public class BeautyPrefs {

    /**
     * Stored keys are these names followed by suffix; KEY_PANEL with suffix "_x" is stored as
     * "key-config-panel_x".
     */
    public static final String KEY_PANEL = "key-config-panel";
    public static final String KEY_FILTER = "key-config-filter";
    public static final String KEY_BEAUTY = "key-config-beauty";
    public static final String KEY_ADVANCED = "key-config-advanced";
    public final String suffix;
    public final Context context;

    public BeautyPrefs(Context context, String prefsSuffix) {
        this.suffix = prefsSuffix;
        this.context = context;
    }

    /**
     * Serializes the whole config and replaces the stored panel entry.
     */
    public void savePanelConfig(PanelConfig config) {
        String content = ContentGson.getInstance().toJson(config);
        PreferenceHelper.getInstance(context).putString(KEY_PANEL + suffix, content);
    }

    /**
     * Each call reads and parses again, returning a separate object; edits to it are kept only
     * after saveBeautyParams.
     */
    public BeautyParams getBeautyParams() {
        String saved = PreferenceHelper.getInstance(context).getString(KEY_BEAUTY + suffix, "");
        if (TextUtils.isEmpty(saved)) {
            return new BeautyParams();
        }
        BeautyParams params = ContentGson.getInstance().fromJson(saved, BeautyParams.class);
        return params == null ? new BeautyParams() : params;
    }

    /**
     * 美颜面板有没有添加任何效果
     */
    public boolean hasEffect() {
        // Any one of three checks sets the result: a beauty level above -1, a panel tabModel of 2,
        // or a selected filter whose stored index is present and not 0. All defaults give false:
        // level -2, tabModel -1, selectedName null.
        boolean result = false;

        // 是否修改过美颜每一个选项的值
        BeautyParams beautyParams = getBeautyParams();
        if (beautyParams.level > -1)
            result = true;
        // 是否切换过美颜面板方案
        PanelConfig panelConfig = getPanelConfig();
        if (panelConfig.tabModel == 2)
            result = true;
        // 是否切换过滤镜
        FilterConfig filterConfig = getFilterConfig();
        String selectedName = filterConfig.selectedName;
        if (selectedName != null) {
            // A name with no map entry yields null, which counts as no change.
            Integer index = filterConfig.indexMap.get(selectedName);
            if (index != null && index != 0)
                result = true;
        }
        return result;
    }

    public FilterConfig getFilterConfig() {
        String saved = PreferenceHelper.getInstance(context).getString(KEY_FILTER + suffix, "");
        if (TextUtils.isEmpty(saved)) {
            return new FilterConfig();
        }
        FilterConfig config = ContentGson.getInstance().fromJson(saved, FilterConfig.class);
        return config == null ? new FilterConfig() : config;
    }

    public PanelConfig getPanelConfig() {
        // Used by BeautyPanel.getConfig, which caches the returned object.
        String saved = PreferenceHelper.getInstance(context).getString(KEY_PANEL + suffix, "");
        if (TextUtils.isEmpty(saved)) {
            return new PanelConfig();
        }
        PanelConfig config = ContentGson.getInstance().fromJson(saved, PanelConfig.class);
        return config == null ? new PanelConfig() : config;
    }

    public AdvancedConfig getAdvancedConfig() {
        String saved = PreferenceHelper.getInstance(context).getString(KEY_ADVANCED + suffix, "");
        if (TextUtils.isEmpty(saved)) {
            return new AdvancedConfig();
        }
        AdvancedConfig config = ContentGson.getInstance().fromJson(saved, AdvancedConfig.class);
        return config == null ? new AdvancedConfig() : config;
    }

    public void saveAdvancedConfig(AdvancedConfig config) {
        String content = ContentGson.getInstance().toJson(config);
        PreferenceHelper.getInstance(context).putString(KEY_ADVANCED + suffix, content);
    }

    public void saveBeautyParams(BeautyParams value) {
        String content = ContentGson.getInstance().toJson(value);
        PreferenceHelper.getInstance(context).putString(KEY_BEAUTY + suffix, content);
    }

    public void saveFilterConfig(FilterConfig value) {
        String content = ContentGson.getInstance().toJson(value);
        PreferenceHelper.getInstance(context).putString(KEY_FILTER + suffix, content);
    }
}
