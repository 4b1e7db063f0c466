/*
 * Applies face-beauty and filter settings from BeautyPrefs to a VideoManager and reports them for
 * tracking. showTab chooses basic levels (applyBeautyState) or advanced item levels
 * (applyAdvancedLevels) by room type and saved panel type. applyBeauty then runs ConfigLoadTask on
 * the AsyncTask pool, and a successful answer returns through ConfigLoadCallback to applyConfig,
 * which reads Res/config.json and applies the selected filter on the main thread. hideTab turns
 * the same settings into a TrackLiveBeautyPara for the listener. bindVideoManager must run before
 * showTab, since most paths call videoManager directly, and setListener must run first for filters
 * to load.
 */
package app.beauty;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import app.beauty.adapter.BeautyPanel;
import app.beauty.callback.BeautyWindowProvider;
import app.beauty.callback.ResultListener;
import app.beauty.config.AdvancedConfig;
import app.beauty.config.BeautyParams;
import app.beauty.config.FilterConfig;
import app.beauty.config.FilterItem;
import app.beauty.config.ResourceGroup;

import torviNor.beauty.track.TrackLiveBeautyPara;
import torviNor.beauty.ui.AdvancedTab;
import torviNor.beauty.ui.BeautyTab;

import app.util.GsonHelper;

import com.quavatro.meelivevideo.VideoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyManager implements BeautyWindowProvider {
    /**
     * Application context, so the manager does not keep the caller's activity alive.
     */
    public final Context context;
    /**
     * Panel currently owned by the manager; createBeautyWindow replaces it after dismissing a
     * showing one, release clears it, and setListener forwards new listeners to it.
     */
    public BeautyPanel beautyPopup;
    public BeautyPrefs prefs;
    public VideoManager videoManager;

    /**
     * Last value returned by isFeatureSupported.
     */
    public boolean enableBeauty = false;
    /**
     * Listener from setListener; ConfigLoadTask asks it for the filter directory and hideTab hands
     * it the tracking record. While it is null, neither happens.
     */
    public ResultListener callback;
    public boolean supportBeauty = false;
    /**
     * Preset-indexed defaults for eyeLevel and shrinkFaceLevel in applyBeautyState, indexed by
     * params.level, so only levels 0 to 3 have entries; e.g. level 2 gives 8 and 31, applied as
     * 0.08 and 0.31.
     */
    public final int[] faceLevels = {4, 5, 8, 9};
    public final int[] paramLevels = {18, 27, 31, 53};

    /**
     * Main-thread handler; applyConfig runs off the main thread and posts its VideoManager calls
     * here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public BeautyManager(Context context) {
        this.context = context.getApplicationContext();
        // All settings are read from the prefs store named "common".
        this.prefs = new BeautyPrefs(this.context, "common");
    }

    @Override
    public void bindVideoManager(VideoManager videoManager) {
        this.videoManager = videoManager;

    }

    /**
     * Returns at once; the filter config is applied later, only if a listener is set and it
     * reports code 0 to ConfigLoadCallback.
     */
    private void applyBeauty() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ConfigLoadTask(this));
    }

    /**
     * Reads and parses config.json on the calling thread, then applies on the main thread; a
     * missing or empty config leaves the current filter unchanged.
     */
    private void applyConfig(String rootPath) {
        ResourceGroup resourceGroup = loadResourceConfig(rootPath);
        if (resourceGroup == null || resourceGroup.items == null) {
            return;
        }

        handler.post(() -> {
            // The filter choice is read when the posted task runs, not when the file was parsed.
            FilterConfig config = prefs.getFilterConfig();

            for (int i = 0; i < resourceGroup.items.size(); i++) {
                FilterItem item = resourceGroup.items.get(i);
                String selectedName = config.selectedName;

                // With no filter chosen, or "原图" chosen, the "原图" item's bundle is loaded at
                // strength 0; continue keeps that item from also going through the name match
                // below.
                if (TextUtils.isEmpty(selectedName) || "原图".equals(selectedName)) {
                    if ("原图".equals(item.name)) {
                        videoManager.loadResourcePath(3, item.bundleName);
                        videoManager.setParamBeauty(0, 0.0f);
                        continue;
                    }
                }

                if (item.name.equals(config.selectedName)) {
                    videoManager.loadResourcePath(3, item.bundleName);
                    // Saved strength is a percentage keyed by item name, falling back to the
                    // item's defaultValue from config.json; e.g. 60 becomes 0.6.
                    Integer level = config.indexMap.get(item.name);
                    if (level == null) {
                        level = item.defaultValue;
                    }
                    float value = level / 100.0f;
                    videoManager.setParamBeauty(0, value);
                }
            }
        });
    }

    /**
     * Linear search of AdvancedTab's default items by name; -1 when the name is not among them.
     */
    private int getDefaultLevel(String filterKey) {
        for (int i = 0; i < AdvancedTab.buildDefaultItems().size(); i++) {
            if (((FilterItem) AdvancedTab.buildDefaultItems().get(i)).name.equals(filterKey)) {
                return ((FilterItem) AdvancedTab.buildDefaultItems().get(i)).defaultValue;
            }
        }
        return -1;
    }

    /**
     * Reads a per-item level from the advanced config, returning defaultValue when the key was
     * never saved.
     */
    public int getSavedLevel(String key, int defaultValue) {
        AdvancedConfig config = prefs.getAdvancedConfig();
        Integer level = config.indexMap.get(key);
        return level != null ? level : defaultValue;
    }

    /**
     * Maps filter and advanced item names to short codes for the tracking JSON. Filter names and
     * item names share codes 1 to 8, so e.g. "原图" and "美白" both give "1"; null or empty gives
     * "unset" and any other unlisted name gives "unknown".
     */
    private String toBeautyCode(String name) {
        if (TextUtils.isEmpty(name)) {
            return "unset";
        }
        switch (name) {
            case "原图":
            case "美白": return "1";
            case "樱花":
            case "磨皮": return "2";
            case "清晰":
            case "瘦脸": return "3";
            case "自然":
            case "下巴": return "4";
            case "奶油":
            case "大眼": return "5";
            case "橘子":
            case "瘦鼻": return "6";
            case "假日":
            case "嘴形": return "7";
            case "森系":
            case "小脸": return "8";
            case "窄脸": return "9";
            case "重置": return "reset";
        }
        return "unknown";
    }

    /**
     * Switches to beauty mode 1 and applies, for every AdvancedTab default item, its saved level
     * or else its default. config.selectedName only carries the current item name through the
     * loop.
     */
    public void applyAdvancedLevels() {
        videoManager.setBeautyMode(1);
        AdvancedConfig config = prefs.getAdvancedConfig();

        for (int i = 0; i < AdvancedTab.buildDefaultItems().size(); i++) {
            FilterItem item = (FilterItem) AdvancedTab.buildDefaultItems().get(i);
            config.selectedName = item.name;

            int fallback = getDefaultLevel(config.selectedName);
            Integer level = getSavedLevel(config.selectedName, fallback);
            if (level != null) {
                AdvancedTab.applyBeautyParam(videoManager, config.selectedName, level);
            }
        }
    }

    /**
     * Looks only for a direct child named "Res" and parses its config.json as a FilterItem list
     * via ConfigTypeToken. Returns null when rootPath is not a directory or cannot be listed, has
     * no Res child, or the list is null or empty; e.g. rootPath /a yields items read from
     * /a/Res/config.json with paths under /a/Res.
     */
    public ResourceGroup loadResourceConfig(String rootPath) {
        File rootDir = new File(rootPath);
        if (!rootDir.isDirectory() || rootDir.listFiles() == null) {
            return null;
        }

        File[] files = rootDir.listFiles();
        for (File file : files) {
            if (file == null || !"Res".equals(file.getName())) {
                continue;
            }

            ResourceGroup resourceGroup = new ResourceGroup();
            resourceGroup.path = file.getAbsolutePath();
            File jsonFile = new File(resourceGroup.path, "config.json");
            String jsonContent = readFileText(jsonFile.getAbsolutePath());

            Type type = new ConfigTypeToken(this).getType();
            resourceGroup.items = (List) GsonHelper.getInstance().fromJson(jsonContent, type);

            if (resourceGroup.items != null && resourceGroup.items.size() > 0) {
                normalizeResources(resourceGroup);
                return resourceGroup;
            }
            return null;
        }

        return null;
    }

    /**
     * Trims names so they compare equal to saved selections, and resolves icon and bundle paths
     * against the Res directory; e.g. bundle "f/x.bundle" becomes the Res path plus /f/x.bundle.
     * Null fields become empty strings.
     */
    private void normalizeResources(ResourceGroup resourceGroup) {
        for (int i = 0; i < resourceGroup.items.size(); i++) {
            FilterItem item = resourceGroup.items.get(i);

            String name = item.name;
            item.name = name == null ? "" : name.trim();

            String icon = item.icon;
            item.icon = icon == null ? "" : new File(resourceGroup.path, icon).getAbsolutePath();

            String bundle = item.bundleName;
            item.bundleName = bundle == null ? "" : new File(resourceGroup.path, bundle).getAbsolutePath();
        }
    }

    /**
     * Reads the file with a single read into a buffer sized by available(), then decodes it with
     * the platform default charset. Any exception yields an empty string; once opened, the stream
     * is closed in every case.
     */
    private String readFileText(String path) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            return new String(buffer);
        } catch (Exception ignored) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Returns 1 only when type is 1 and getRoomIsZego reports 1, else 0.
     */
    private int getZegoRoomType(int type) {
        int roomType = videoManager.getRoomIsZego();
        return type == 1 && roomType != 0 && roomType == 1 ? 1 : 0;
    }

    /**
     * Dismisses a still-showing panel first so that only one panel is on screen, then shows the
     * new one at the bottom of the anchor's window.
     */
    @Override
    public BeautyPanel createBeautyWindow(int roomType, Activity activity, View anchor,
                                          String filePath, boolean needAdvance, int width, int height, int extra) {
        PopupWindow existingPopup = beautyPopup;
        if (existingPopup != null && existingPopup.isShowing()) {
            existingPopup.dismiss();
        }

        beautyPopup = new BeautyPanel(context, activity, roomType, videoManager, prefs, callback, filePath, needAdvance);
        beautyPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return beautyPopup;
    }

    /**
     * Room type 0 applies the saved panel type and always starts the filter config load. Room type
     * 1 does the same only when getZegoRoomType returns 1; otherwise params 0, 1 and 2 are zeroed
     * and only the basic state is applied, with no filter load. Other room types do nothing.
     */
    @Override
    public void showTab(int roomType) {
        Log.e("startSend", "jdoe setBeautyRoomType!!! type" + roomType);

        if (roomType == 0) {
            // Panel type 1 zeroes params 2 and 1 before applying basic levels, type 2 applies
            // advanced levels, -1 applies basic levels without zeroing, and any other type applies
            // none of these.
            if (prefs.getPanelConfig().type == 1) {
                if (videoManager != null) {
                    videoManager.setBeautyMode(1);
                    videoManager.setParamBeauty(2, 0.0f);
                    videoManager.setParamBeauty(1, 0.0f);
                }
                applyBeautyState(prefs);
            } else if (prefs.getPanelConfig().type == 2) {
                applyAdvancedLevels();
            } else if (prefs.getPanelConfig().type == -1) {
                applyBeautyState(prefs);
            }
            applyBeauty();

        } else if (roomType == 1) {
            int fourOrSixRoomType = getZegoRoomType(roomType);
            Log.e("startSend", "jdoe aaa setBeautyRoomType!!! fourOrSixRoomType" + fourOrSixRoomType);

            if (fourOrSixRoomType == 1) {
                if (prefs.getPanelConfig().type == 1) {
                    Log.e("startSend", "jdoe bbb setBeautyRoomType!!! ");
                    if (videoManager != null) {
                        videoManager.setBeautyMode(1);
                        videoManager.setParamBeauty(2, 0.0f);
                        videoManager.setParamBeauty(1, 0.0f);
                    }
                    applyBeautyState(prefs);
                } else if (prefs.getPanelConfig().type == 2) {
                    Log.e("startSend", "jdoe ccc setBeautyRoomType!!! ");
                    applyAdvancedLevels();
                } else if (prefs.getPanelConfig().type == -1) {
                    applyBeautyState(prefs);
                }
                applyBeauty();

            } else {
                if (videoManager != null) {
                    videoManager.setBeautyMode(1);
                    videoManager.setParamBeauty(0, 0.0f);
                    videoManager.setParamBeauty(2, 0.0f);
                    videoManager.setParamBeauty(1, 0.0f);
                }
                applyBeautyState(prefs);
            }
        }
    }

    /**
     * Collects the current settings into a TrackLiveBeautyPara and gives it to the listener, when
     * one is set, for every room type. is_new is "1" for basic, "2" for advanced, and stays "0"
     * otherwise.
     */
    @Override
    public void hideTab(int roomType) {
        TrackLiveBeautyPara track = new TrackLiveBeautyPara();
        track.is_new = String.valueOf(0);

        JSONObject panelJson = new JSONObject();

        if (prefs != null && roomType == 0) {
            if (prefs.getPanelConfig().type == 1) {
                track.is_new = String.valueOf(1);
                BeautyParams params = prefs.getBeautyParams();
                // Stored level is reported one higher, so -1 is sent as 0 and 0 as 1.
                int level = params.level + 1;
                String white = String.valueOf(params.whiteLevel);
                String skin = String.valueOf(params.skinLevel);
                String eye = String.valueOf(params.eyeLevel);
                String face = String.valueOf(params.shrinkFaceLevel);
                try {
                    panelJson.put("level", level);
                    panelJson.put("white", white);
                    panelJson.put("skin", skin);
                    panelJson.put("eye", eye);
                    panelJson.put("face", face);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (prefs.getPanelConfig().type == 2) {
                track.is_new = String.valueOf(2);
                AdvancedConfig config = prefs.getAdvancedConfig();
                try {
                    // Advanced panel: the selected item and each default item's saved-or-default
                    // level, keyed by their codes; e.g. a saved "瘦脸" level of 40 adds "3":40.
                    panelJson.put("selectedName", toBeautyCode(config.selectedName));
                    for (int i = 0; i < AdvancedTab.buildDefaultItems().size(); i++) {
                        String itemCode = toBeautyCode(((FilterItem) AdvancedTab.buildDefaultItems().get(i)).name);
                        String filterKey = ((FilterItem) AdvancedTab.buildDefaultItems().get(i)).name;
                        Integer value = getSavedLevel(filterKey, getDefaultLevel(filterKey));
                        if (value == null) {
                            panelJson.put(itemCode, 0);
                        } else {
                            panelJson.put(itemCode, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The current filter's strength is added under its code only if that code is still
            // free; since codes are shared, e.g. "樱花" is dropped when "磨皮" already wrote "2".
            FilterConfig filterConfig = prefs.getFilterConfig();
            if (filterConfig.selectedName != null) {
                try {
                    Integer selectedValue = filterConfig.indexMap.get(filterConfig.selectedName);
                    if (selectedValue != null) {
                        String code = toBeautyCode(filterConfig.selectedName);
                        if (!panelJson.has(code)) {
                            panelJson.put(code, selectedValue);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            track.para = panelJson.toString();

            JSONObject advancedJson = new JSONObject();
            if (filterConfig != null) {
                try {
                    advancedJson.put("selectedName", toBeautyCode(filterConfig.selectedName));
                    if (filterConfig.indexMap != null && !filterConfig.indexMap.isEmpty()) {
                        // Names that map to the same code overwrite each other here, so two
                        // unlisted names leave one "unknown" entry; null strengths are sent as 0.
                        for (String key : filterConfig.indexMap.keySet()) {
                            Integer value = filterConfig.indexMap.get(key);
                            String code = toBeautyCode(key);
                            if (value == null) {
                                advancedJson.put(code, 0);
                            } else {
                                advancedJson.put(code, value);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            track.filter = advancedJson.toString();
        } else if (prefs != null && roomType == 1) {
            // Room type 1 always reports the basic levels, whatever the saved panel type, and
            // sends no filter data.
            track.is_new = String.valueOf(1);
            BeautyParams params = prefs.getBeautyParams();
            int level = params.level + 1;
            String white = String.valueOf(params.whiteLevel);
            String skin = String.valueOf(params.skinLevel);
            String eye = String.valueOf(params.eyeLevel);
            String face = String.valueOf(params.shrinkFaceLevel);
            try {
                panelJson.put("level", level);
                panelJson.put("white", white);
                panelJson.put("skin", skin);
                panelJson.put("eye", eye);
                panelJson.put("face", face);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            track.para = panelJson.toString();
        }

        if (callback != null) {
            callback.callback(track);
        }
    }

    /**
     * option is ignored; the answer comes only from prefs.hasEffect().
     */
    @Override
    public boolean isFeatureSupported(int option) {
        enableBeauty = prefs.hasEffect();
        return enableBeauty;
    }

    @Override
    public void release() {
        PopupWindow popup = beautyPopup;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        beautyPopup = null;
    }

    /**
     * Also updates a panel that is already open, so it and the manager report to the same
     * listener.
     */
    @Override
    public void setListener(ResultListener listener) {
        if (beautyPopup != null) {
            beautyPopup.setListener(listener);
        }
        callback = listener;
    }

    /**
     * Applies the basic levels. params.level -1 means no preset and non-negative values index the
     * preset tables; any value of -2 or below is replaced by 2 on the params object. Each
     * individual level of -1 or below takes the preset table value for params.level, or 0 with no
     * preset; e.g. level 1 with eyeLevel -1 uses faceLevels[1] = 5, sent as 0.05.
     */
    public void applyBeautyState(BeautyPrefs prefs) {
        boolean supportSTBeautyForLiving = VideoManager.isSupportSTBeautyForLiving(context.getApplicationContext());
        BeautyParams params = prefs.getBeautyParams();
        int beautyLevel = params.level;
        params.level = beautyLevel <= -2 ? 2 : params.level;

        int whiteLevel = params.whiteLevel;
        int smoothLevel = params.skinLevel;
        int faceLevel = params.eyeLevel;
        int faceLevel2 = params.shrinkFaceLevel;

        whiteLevel = whiteLevel <= -1 ? (params.level > -1 ? BeautyTab.whiteLevels[params.level] : 0) : whiteLevel;
        smoothLevel = smoothLevel <= -1 ? (params.level > -1 ? BeautyTab.skinLevels[params.level] : 0) : smoothLevel;
        faceLevel = faceLevel <= -1 ? (params.level > -1 ? faceLevels[params.level] : 0) : faceLevel;
        faceLevel2 = faceLevel2 <= -1 ? (params.level > -1 ? paramLevels[params.level] : 0) : faceLevel2;

        if (videoManager != null) {
            videoManager.setBeautyMode(0);
        }
        boolean zegoSending = videoManager.isZegoSending();
        // With a preset, isZegoSending selects setBeautyParam with preset table values; otherwise
        // white and smooth go to params 2 and 1 as fractions, e.g. whiteLevel 40 becomes 0.4.
        if (params.level > -1) {
            if (zegoSending) {
                videoManager.setBeautyParam(BeautyTab.skinLevels[params.level],
                        BeautyTab.paramCLevels[params.level],
                        whiteLevel,
                        BeautyTab.paramDLevels[params.level]);
                videoManager.setBeautyParam(smoothLevel,
                        BeautyTab.paramCLevels[params.level],
                        whiteLevel,
                        BeautyTab.paramDLevels[params.level]);

            } else {
                videoManager.setParamBeauty(2, whiteLevel * 1.0f / 100.0f);
                videoManager.setParamBeauty(1, smoothLevel * 1.0f / 100.0f);
            }
            videoManager.enableBeauty(true);
        } else {
            if (zegoSending) {
                videoManager.setBeautyParam(0, 0, whiteLevel, 0);
                videoManager.setBeautyParam(0, 0, smoothLevel, 0);

            } else {
                videoManager.setParamBeauty(2, whiteLevel * 1.0f / 100.0f);
                videoManager.setParamBeauty(1, smoothLevel * 1.0f / 100.0f);
            }
        }

        if (params.level > -1) {
            videoManager.enableBeauty(true);
        }

        // With ST beauty support, param 0 is zeroed and the eye and shrink-face levels drive face
        // reshaping as fractions of 100.
        if (supportSTBeautyForLiving) {
            videoManager.setParamBeauty(0, 0.0f);
            if (zegoSending) {
                videoManager.setSTBeauty(faceLevel * 1.0f / 100.0f,
                        faceLevel2 * 1.0f / 100.0f, 0.0f);
            } else {
                videoManager.setParamFaceReshape(1, faceLevel * 1.0f / 100.0f);
                videoManager.setParamFaceReshape(0, faceLevel2 * 1.0f / 100.0f);
            }
        }
    }


    /**
     * Static bridges that let ConfigLoadCallback and ConfigLoadTask reach the private applyConfig
     * and the listener.
     */
    public static void loadConfig(BeautyManager manager, String str) {
        manager.applyConfig(str);
    }

    public static ResultListener getCallback(BeautyManager manager) {
        return manager.callback;
    }
}
