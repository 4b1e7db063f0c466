/*
 * Drives the basic beauty tab: a radio group picks off or one of four levels, and four seek bars
 * tune whitening, smoothing, eye and face values. The eye and face bars work only when
 * isSupportSTBeautyForLiving returns true. Choosing a level fills the bars from per-level tables,
 * and each bar change is pushed to the video manager and written into BeautyParams, which is saved
 * on release, on level change and on pause. The first onResume restores the saved state, and later
 * ones re-push the current bar values.
 */
package torviNor.beauty.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import torviNor.beauty.track.TrackBeautyClick;

import app.beauty.BeautyPrefs;
import app.beauty.adapter.BeautyPanel;
import app.beauty.callback.ResultListener;
import app.beauty.config.BaseConfig;
import app.beauty.config.BeautyParams;

import com.quavatro.meelivevideo.R;
import com.quavatro.meelivevideo.VideoManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyTab extends BaseTab implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {


    // 美白，磨皮的默认参数
    public static final int[] whiteLevels = new int[]{10, 46, 74, 86};
    /**
     * Each table is indexed by level 0–3. The last entry of whiteLevels, skinLevels and
     * faceDefaults also sets that bar's maximum, e.g. the skin bar spans 0–66.
     */
    public static final int[] skinLevels = new int[]{40, 50, 60, 66};  // 磨皮(4档)
    /**
     * These two tables are used only when the manager's sending check is true, as the second and
     * fourth setBeautyParam arguments for the current level.
     */
    public static final int[] paramCLevels = new int[]{20, 52, 64, 100};
    public static final int[] paramDLevels = new int[]{16, 16, 23, 40};
    // 大眼最大值
    public static final int maxEyeProgress = 15;
    // 大眼的默认参数
    public final int[] eyeDefaults = new int[]{4, 5, 8, 9};    // 大眼 (4档)
    public final int[] faceDefaults = new int[]{18, 27, 31, 53};
    public static final int defaultLevel = 2;

    /**
     * Set once in initViews. When false, the eye and face bars are hidden and get no listener.
     */
    public boolean supportsStBeauty = false;
    // 首次切换美颜取默认参数，之后用记忆的美颜参数
    public boolean firstResume = true;
    /**
     * Gates reportBeautyClick. It stays false until initDefaultLevel has restored the saved state
     * on first resume, so the restore itself sends no event.
     */
    public boolean reportable = false;

    public RadioButton radioOff;
    public RadioButton radioLevel1;
    public RadioButton radioLevel2;
    public RadioButton radioLevel3;
    public RadioButton radioLevel4;

    public ViewGroup seekContainerTop;
    public SeekBar whiteSeekBar;
    public SeekBar skinSeekBar;
    public ViewGroup seekContainerBottom;
    public SeekBar eyeSeekBar;
    public SeekBar faceSeekBar;


    public BeautyTab(Context context, BeautyPanel listener, BeautyPrefs configManager, VideoManager videoManager, int currentType) {
        super(context, listener, configManager, videoManager, TYPE_BEAUTY, "美颜");
        initViews();

    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.mv_lib_layout_beauty_window_beauty, this, true);

        RadioGroup radioContainer = (RadioGroup) root.findViewById(R.id.bw_beauty_radio_group);
        radioOff = (RadioButton) root.findViewById(R.id.bw_beauty_radio_0);
        radioLevel1 = (RadioButton) root.findViewById(R.id.bw_beauty_radio_1);
        radioLevel2 = (RadioButton) root.findViewById(R.id.bw_beauty_radio_2);
        radioLevel3 = (RadioButton) root.findViewById(R.id.bw_beauty_radio_3);
        radioLevel4 = (RadioButton) root.findViewById(R.id.bw_beauty_radio_4);

        seekContainerTop = (ViewGroup) root.findViewById(R.id.bw_beauty_seek_container_1);
        whiteSeekBar = (SeekBar) root.findViewById(R.id.bw_beauty_seekbar_white);
        skinSeekBar = (SeekBar) root.findViewById(R.id.bw_beauty_seekbar_skin);

        seekContainerBottom = (ViewGroup) root.findViewById(R.id.bw_beauty_seek_container_2);
        eyeSeekBar = (SeekBar) root.findViewById(R.id.bw_beauty_seekbar_eye);
        faceSeekBar = (SeekBar) root.findViewById(R.id.bw_beauty_seekbar_face);

        // Each bar's maximum is the largest entry in its table. The eye bar instead uses the fixed
        // 15, above its highest default of 9.
        whiteSeekBar.setMax(whiteLevels[whiteLevels.length - 1]);
        skinSeekBar.setMax(skinLevels[skinLevels.length - 1]);
        eyeSeekBar.setMax(maxEyeProgress);
        faceSeekBar.setMax(faceDefaults[faceDefaults.length - 1]);


        radioContainer.setOnCheckedChangeListener(this);
        whiteSeekBar.setOnSeekBarChangeListener(this);
        skinSeekBar.setOnSeekBarChangeListener(this);

        supportsStBeauty = VideoManager.isSupportSTBeautyForLiving(context.getApplicationContext());
        if (supportsStBeauty) {
            seekContainerBottom.setVisibility(View.VISIBLE);
            eyeSeekBar.setOnSeekBarChangeListener(this);
            faceSeekBar.setOnSeekBarChangeListener(this);
        } else {
            seekContainerBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the saved state on first resume. A stored level of -2 or below becomes 2. Each
     * value uses its stored number when above -1, otherwise the table entry for the level, or 0
     * when the level is -1. Example: level 2 with whiteLevel -1 gives whiteLevels[2] = 74.
     */
    private void initDefaultLevel() {
        BeautyParams config = getConfig();
        int level = config.level <= -2 ? 2 : config.level;
        config.level = level;

        if (radioOff != null && radioLevel1 != null && radioLevel2 != null && radioLevel3 != null && radioLevel4 != null) {
            int realWhiteLevel = config.whiteLevel > -1 ? config.whiteLevel : (config.level > -1 ? whiteLevels[config.level] : 0);
            int realSkinLevel = config.skinLevel > -1 ? config.skinLevel : (config.level > -1 ? skinLevels[config.level] : 0);
            int realEyeLevel = config.eyeLevel > -1 ? config.eyeLevel : (config.level > -1 ? eyeDefaults[config.level] : 0);
            int realFaceReshapeLevel = config.shrinkFaceLevel > -1 ? config.shrinkFaceLevel : (config.level > -1 ? faceDefaults[config.level] : 0);
            applyLevelValues(level, realWhiteLevel, realSkinLevel, realEyeLevel, realFaceReshapeLevel);
        }

        reportable = true;
    }


    /**
     * 展示美白与磨皮的参数逻辑
     */
    private void setBeautyLevel(int level) {
        // The level is stored first so the progress callbacks below already see it; level -1 makes
        // applyWhiteValue take its off branch. With no video manager only the level is stored, and
        // nothing is saved.
        getConfig().level = level;

        if (videoManager == null) {
            return;
        }

        if (level > -1) {
            seekContainerTop.setVisibility(View.VISIBLE);
            if (supportsStBeauty) {
                seekContainerBottom.setVisibility(View.VISIBLE);
            }
            // Each setProgress fires onProgressChanged when the value changes. White and skin
            // reach the video manager, while eye and face do so only if their listeners were
            // attached. Config is then overwritten with the level's table values.
            whiteSeekBar.setProgress(whiteLevels[level]);
            skinSeekBar.setProgress(skinLevels[level]);
            eyeSeekBar.setProgress(eyeDefaults[level]);
            faceSeekBar.setProgress(faceDefaults[level]);

            // 记录所有的参数值
            BeautyParams config = getConfig();
            config.whiteLevel = whiteLevels[level];
            config.skinLevel = skinLevels[level];
            config.eyeLevel = eyeDefaults[level];
            config.shrinkFaceLevel = faceDefaults[level];

        } else {
            // 重置进度条状态
            whiteSeekBar.setProgress(0);
            skinSeekBar.setProgress(0);
            eyeSeekBar.setProgress(0);
            faceSeekBar.setProgress(0);

            // 隐藏进度条
            seekContainerTop.setVisibility(View.GONE);
            seekContainerBottom.setVisibility(View.GONE);

            // 重置美型
            videoManager.setParamFaceReshape(1, 0);
            videoManager.setParamFaceReshape(0, 0);

            // 记录所有的参数值
            BeautyParams config = getConfig();
            config.whiteLevel = 0;
            config.skinLevel = 0;
            config.eyeLevel = 0;
            config.shrinkFaceLevel = 0;
        }
        saveConfig();
    }


    @Override
    public BaseConfig createConfig() {
        if (configManager == null) {
            return null;
        }
        return configManager.getBeautyParams();
    }

    @Override
    public void saveConfig() {
        BeautyParams config = getConfig();
        if (configManager != null) {
            configManager.saveBeautyParams(config);
        }
    }

    @Override
    public BeautyParams getConfig() {
        return (BeautyParams) super.getConfig();
    }


    @Override
    public void onResume() {
        // 切换到美颜界面同时恢复美颜
        super.onResume();
        if (videoManager != null) {
            // getConfig forces the lazy load before the bars are touched. White and skin params
            // are zeroed while in mode 1, then mode 0 is selected, the reverse of
            // AdvancedTab.onResume.
            getConfig();
            videoManager.setBeautyMode(1);
            videoManager.setParamBeauty(2, 0);
            videoManager.setParamBeauty(1, 0);
        }

        if (videoManager != null) {
            videoManager.setBeautyMode(0);
        }

        // Only the first resume restores from the saved config. Later resumes re-push the bars'
        // current progress, which already holds the latest values.
        if (firstResume) {
            initDefaultLevel();
            firstResume = false;
        } else {
            applyWhiteValue(whiteSeekBar.getProgress());
            applySkinValue(skinSeekBar.getProgress());

            if (supportsStBeauty) {
                applyFaceReshape();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveConfig();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // reportable is cleared while setBeautyLevel moves the bars and is restored only if it was
        // set before. During the first restore it is still false, so the trailing report is
        // skipped as well. Checking a button that is already checked fires no callback.
        boolean tmp = reportable;
        reportable = false;
        if (checkedId == radioOff.getId()) {
            setBeautyLevel(-1);
        } else if (checkedId == radioLevel1.getId()) {
            setBeautyLevel(0);
        } else if (checkedId == radioLevel2.getId()) {
            setBeautyLevel(1);
        } else if (checkedId == radioLevel3.getId()) {
            setBeautyLevel(2);
        } else if (checkedId == radioLevel4.getId()) {
            setBeautyLevel(3);
        }
        if (tmp) reportable = true;

        reportBeautyClick("level_choose");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == whiteSeekBar) {
            applyWhiteValue(progress);
        } else if (seekBar == skinSeekBar) {
            applySkinValue(progress);
        } else if (seekBar == eyeSeekBar) {
            applyFaceReshape();
        } else if (seekBar == faceSeekBar) {
            applyFaceReshape();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == whiteSeekBar) {
            reportBeautyClick("白皙");
        } else if (seekBar == skinSeekBar) {
            reportBeautyClick("磨皮");
        } else if (seekBar == eyeSeekBar) {
            reportBeautyClick("大眼");
        } else if (seekBar == faceSeekBar) {
            reportBeautyClick("瘦脸");
        }
        saveConfig();
    }


    /**
     * With a level chosen and the manager's sending check true, one setBeautyParam call sends
     * skin, the level's paramC entry, the white bar and the level's paramD entry. Without that
     * check, the skin ratio goes to setParamBeauty index 1 (60 gives 0.6). When off, the direct
     * path stores and sends 0, while the checked path stores the value and sends it as the third
     * argument.
     */
    private void applySkinValue(int skinLevel) {
        if (videoManager == null) {
            return;
        }
        BeautyParams config = getConfig();
        boolean isSendZegoChannel = videoManager.isZegoSending();
        if (config.level > -1) {
            if (isSendZegoChannel) {
                applyBeautyParams(skinLevel, paramCLevels[config.level], whiteSeekBar.getProgress(), paramDLevels[config.level]);
            } else {
                videoManager.setParamBeauty(1, skinLevel * 1F / 100F);
            }
            config.skinLevel = skinLevel;
            videoManager.enableBeauty(true);
        } else {
            if (isSendZegoChannel) {
                config.skinLevel = skinLevel;
                applyBeautyParams(0, 0, skinLevel, 0);
            } else {
                config.skinLevel = 0;
                videoManager.setParamBeauty(1, 0.0f);
            }
        }
    }

    /**
     * Mirrors applySkinValue with the roles swapped: white becomes the third setBeautyParam
     * argument and the skin bar the first. On the direct path white goes to setParamBeauty index
     * 2.
     */
    private void applyWhiteValue(int whiteLevel) {
        if (videoManager == null) {
            return;
        }
        BeautyParams config = getConfig();
        boolean isSendZegoChannel = videoManager.isZegoSending();
        if (config.level > -1) {
            if (isSendZegoChannel) {
                applyBeautyParams(skinSeekBar.getProgress(), paramCLevels[config.level], whiteLevel, paramDLevels[config.level]);
            } else {
                videoManager.setParamBeauty(2, whiteLevel * 1F / 100F);
            }

            config.whiteLevel = whiteLevel;
            videoManager.enableBeauty(true);
        } else {
            if (isSendZegoChannel) {
                config.whiteLevel = whiteLevel;
                applyBeautyParams(0, 0, whiteLevel, 0);
            } else {
                config.whiteLevel = 0;
                videoManager.setParamBeauty(2, 0.0f);
            }
        }
    }

    /**
     * Passes the four ints straight through in argument order; the callers decide what goes in
     * each slot.
     */
    private void applyBeautyParams(int faceLevel, int warm, int toneCorrect, int filterSharp) {
        videoManager.setBeautyParam(faceLevel, warm, toneCorrect, filterSharp);
    }


    /**
     * Has no effect unless supportsStBeauty is true, and the third value sent is always 0.
     */
    private void applyStBeauty(float eyeRatio, float shrinkFaceRatio) {
        if (supportsStBeauty) {
            videoManager.setSTBeauty(eyeRatio, shrinkFaceRatio, 0);
        }
    }

    /**
     * Reads both bars, not only the one that moved, so eye and face are always sent as a pair: eye
     * 8 and face 31 become 0.08 and 0.31. The raw progress values are then stored in config.
     */
    private void applyFaceReshape() {
        if (videoManager == null) {
            return;
        }
        boolean isSendZegoChannel = videoManager.isZegoSending();
        if (isSendZegoChannel) {
            applyStBeauty(eyeSeekBar.getProgress() * 1F / 100F, faceSeekBar.getProgress() * 1F / 100F);
        } else {
            videoManager.setParamFaceReshape(1, eyeSeekBar.getProgress() * 1F / 100F);
            videoManager.setParamFaceReshape(0, faceSeekBar.getProgress() * 1F / 100F);
        }

        BeautyParams config = getConfig();
        config.eyeLevel = eyeSeekBar.getProgress();
        config.shrinkFaceLevel = faceSeekBar.getProgress();


    }

    /**
     * Sets config first and then checks the radio. setChecked fires onCheckedChanged, which resets
     * bars and config to the table values, so the setProgress calls after it put the restored
     * values back and their callbacks rewrite config. Levels 0–3 map to radioLevel1–4; any other
     * value checks radioOff and leaves the bars alone.
     */
    private void applyLevelValues(int level, int whiteLevel, int skinLevel, int eyeLevel, int faceReshapeLevel) {
        BeautyParams config = getConfig();
        config.whiteLevel = whiteLevel;
        config.skinLevel = skinLevel;
        config.eyeLevel = eyeLevel;
        config.shrinkFaceLevel = faceReshapeLevel;

        switch (level) {
            case 1:
                radioLevel2.setChecked(true);
                whiteSeekBar.setProgress(whiteLevel);
                skinSeekBar.setProgress(skinLevel);
                break;
            case 2:
                radioLevel3.setChecked(true);
                whiteSeekBar.setProgress(whiteLevel);
                skinSeekBar.setProgress(skinLevel);
                break;
            case 3:
                radioLevel4.setChecked(true);
                whiteSeekBar.setProgress(whiteLevel);
                skinSeekBar.setProgress(skinLevel);
                break;
            case 0:
                radioLevel1.setChecked(true);
                whiteSeekBar.setProgress(whiteLevel);
                skinSeekBar.setProgress(skinLevel);
                break;
            default:
                radioOff.setChecked(true);
                break;
        }
        // Eye and face are restored only with support, matching the bars that have listeners.
        if (supportsStBeauty) {
            eyeSeekBar.setProgress(eyeLevel);
            faceSeekBar.setProgress(faceReshapeLevel);
        }
    }


    /**
     * 上报tab的点击
     */
    private void reportBeautyClick(String select) {
        // Sends nothing while the view is inactive or before the first restore has finished.
        if (!active) return;
        if (!reportable) return;
        TrackBeautyClick tb = new TrackBeautyClick();
        tb.live_id = liveId;
        tb.type = "beauty";
        tb.living = living ? "living" : "pre";
        JSONObject json = new JSONObject();
        JSONObject para;
        try {
            para = new JSONObject();
            // The level is sent one-based, so off (-1) reports 0 and the four levels report 1–4.
            // Values are read from the bars, not from config.
            para.put("level", getConfig().level + 1);
            para.put("select", select);

            JSONArray arr = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("name", "白皙");
            jo.put("value", whiteSeekBar.getProgress());
            arr.put(jo);
            jo = new JSONObject();
            jo.put("name", "磨皮");
            jo.put("value", skinSeekBar.getProgress());
            arr.put(jo);
            jo = new JSONObject();
            jo.put("name", "大眼");
            jo.put("value", eyeSeekBar.getProgress());
            arr.put(jo);
            jo = new JSONObject();
            jo.put("name", "瘦脸");
            jo.put("value", faceSeekBar.getProgress());
            arr.put(jo);

            para.put("para", arr);
            json.put("beauty", para);
        } catch (JSONException e) {
            // A failed put is only printed, and whatever json holds by then is still sent.
            e.printStackTrace();
        }
        tb.para = json.toString();
        ResultListener listener = trackerHolder.getListener();
        if (listener != null) {
            listener.onData(tb);
        }
    }


}
