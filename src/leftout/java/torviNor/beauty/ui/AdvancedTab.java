/*
 * Builds the advanced beauty tab: a horizontal list of ten items (a reset entry and nine effects)
 * and one seek bar that sets the selected effect's strength from 0 to 100. Each strength is kept
 * in the config's indexMap under the effect name, falling back to the item default, and
 * applyBeautyParam turns it into a 0–1 ratio for the video manager. onResume selects beauty mode 1
 * and replays every value. Moving the bar stores and applies the value at once. Releasing the bar
 * reports a click event and saves the config.
 */
package torviNor.beauty.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import torviNor.beauty.track.TrackBeautyClick;
import torviNor.widget.SafeLinearLayoutManager;

import app.beauty.BeautyPrefs;
import app.beauty.adapter.AdvancedItemAdapter;
import app.beauty.adapter.BaseSelectAdapter;
import app.beauty.adapter.BeautyPanel;
import app.beauty.adapter.ConfirmDialogListener;
import app.beauty.callback.ResultListener;
import app.beauty.config.AdvancedConfig;
import app.beauty.config.BaseConfig;
import app.beauty.config.FilterItem;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.DialogHelper;
import app.util.PreferenceHelper;
import app.util.ToastHelper;

import com.quavatro.meelivevideo.R;
import com.quavatro.meelivevideo.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedTab extends BaseTab implements BaseSelectAdapter.SelectListener, SeekBar.OnSeekBarChangeListener {

    public RecyclerView filterRecyclerView;
    public SeekBar filterSeekBar;
    public SeekBar indicatorSeekBar;
    public BaseSelectAdapter adapter;

    /**
     * Adapter position of the highlighted item, or -1 until syncItemsWithConfig picks one. It
     * matches the index in buildDefaultItems because the adapter is filled from that list.
     */
    public int selectedIndex = -1;
    /**
     * 加载完数据（数据设置完美颜效果）后，才点击上报
     */
    public boolean dataLoaded = false;

    /**
     * The view tree is built here, but no effect reaches the video until onResume calls
     * syncItemsWithConfig.
     */
    public AdvancedTab(Context context, BeautyPanel listener, BeautyPrefs configManager, VideoManager videoManager, int currentType) {
        super(context, listener, configManager, videoManager, TYPE_ADVANCED, "新版美颜");
        initViews2();
    }

    // 供选择列表与确认弹窗回调使用的访问方法
    public static int getSelectedIndex(AdvancedTab tab) {
        return tab.selectedIndex;
    }

    public static SeekBar getFilterSeekBar(AdvancedTab tab) {
        return tab.filterSeekBar;
    }

    public static BaseSelectAdapter getAdapter(AdvancedTab tab) {
        return tab.adapter;
    }

    /**
     * Returns the index it stored, so a caller can assign and use it in one expression.
     */
    public static int setSelectedIndex(AdvancedTab tab, int index) {
        tab.selectedIndex = index;
        return index;
    }

    public static void updateIndicatorLocation(AdvancedTab tab, int progress) {
        tab.setIndicatorLocation(progress);
    }

    public static void updateIndicatorVisibleState(AdvancedTab tab, boolean isVisible) {
        tab.setIndicatorVisibleState(isVisible);
    }

    public static void requestResetConfirm(AdvancedTab tab, int adapterPosition, String name) {
        tab.showResetConfirm(adapterPosition, name);
    }

    private void initViews2() {
        // With attachToRoot true, inflate returns this tab itself, so root is this view.
        View root = LayoutInflater.from(context).inflate(R.layout.mv_lib_layout_beauty_window_filter, this, true);
        ViewGroup containerRoot = (ViewGroup) root.findViewById(R.id.bw_filter_root);

        //滤镜UI
        filterSeekBar = (SeekBar) containerRoot.findViewById(R.id.bw_filter_seekbar);
        indicatorSeekBar = (SeekBar) containerRoot.findViewById(R.id.bw_filter_seekbar_indicator);
        filterRecyclerView = (RecyclerView) containerRoot.findViewById(R.id.bw_filter_recycler_view);
        // Both bars span 0–100, the range applyBeautyParam divides by, so progress 60 becomes
        // ratio 0.6. The disabled indicator only marks a position, and both bars stay hidden until
        // an item is selected.
        filterSeekBar.setMax(100);
        filterSeekBar.setOnSeekBarChangeListener(this);
        filterSeekBar.setVisibility(GONE);
        indicatorSeekBar.setMax(100); // 对应中间seekBar的滑动位置
        indicatorSeekBar.setEnabled(false);
        indicatorSeekBar.setVisibility(GONE);
        // 移除Loading
        View loadingView = containerRoot.findViewById(R.id.bw_filter_load_container);
        loadingView.setVisibility(GONE);
        // The item list is built in memory just below, so the loading container is hidden and
        // taken out of the tree.
        containerRoot.removeView(loadingView);

        SafeLinearLayoutManager manager = new SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(manager);
        adapter = new AdvancedItemAdapter(this, context, this, "重置");
        filterRecyclerView.setAdapter(adapter);

        // The adapter is filled from buildDefaultItems, so adapter positions follow that list's
        // order.
        List<FilterItem> list = buildDefaultItems();
        adapter.setItems(list);
        Log.e("startSend", "mingtao initViews()!!!");
    }

    /**
     * Restores UI and video from the saved config. It highlights the item whose name equals
     * selectedName, or the reset item when selectedName is empty or the reset name, then applies
     * every item's stored or default value. Example with nothing saved: item 0 is selected, the
     * bar stays hidden, and 美白 has no indexMap entry, so its default 60 goes out as
     * setParamBeauty(2, 0.6).
     */
    private void syncItemsWithConfig() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            int count = adapter.getItemCount();

            for (int i = 0; i < count; i++) {
                FilterItem item = adapter.getItem(i);
                // Because of the trailing OR, the else branch runs only for the reset item, and
                // only when selectedName is empty or is the reset name. Every other item goes to
                // the name match below.
                if (!TextUtils.isEmpty(getConfig().selectedName) && !"重置".equals(getConfig().selectedName) || !"重置".equals(item.name)) { // 美化UI中默认处于“重置”状态，不显示拖动条和指示器SeekBar
                    if (item.name.equals(getConfig().selectedName)) {
                        filterSeekBar.setVisibility(VISIBLE);
                        adapter.setSelectedPosition(i);
                        selectedIndex = i;
                        // setProgress fires onProgressChanged when the value changes, which writes
                        // the value back into indexMap and applies it. The indicator marks the
                        // item default, not the saved value: 瘦脸 saved at 30 puts the bar at 30 and
                        // the indicator at 50.
                        filterSeekBar.setProgress(this.getItemValue(item.name, item.defaultValue));
                        setIndicatorLocation(item.defaultValue);
                    }
                } else {
                    adapter.setSelectedPosition(i);
                    selectedIndex = i;
                }
                // Runs for every item, selected or not, so all stored values reach the video on
                // each resume. The reset name falls into the no-op case.
                applyBeautyParam(videoManager, item.name, this.getItemValue(item.name, item.defaultValue));
            }
        }
        dataLoaded = true;
    }


    /**
     * Places the marker bar at the given 0–100 position and then shows it.
     */
    private void setIndicatorLocation(int defaultProgress) {
        Log.e("startSend", "mingtao setIndicatorLocation()!!!");
        if (indicatorSeekBar != null) {
            indicatorSeekBar.setProgress(defaultProgress);
            setIndicatorVisibleState(true);
        }
    }

    private void setIndicatorVisibleState(boolean isVisible) {
        Log.e("startSend", "mingtao setIndicatorVisibleState()!!! mSeekBarIndicator.getVisibility()=" + indicatorSeekBar.getVisibility() + "   " + isVisible);
        if (indicatorSeekBar == null) {
            return;
        }

        if (isVisible) {
            indicatorSeekBar.setVisibility(VISIBLE);
        } else {
            indicatorSeekBar.setVisibility(GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        saveConfig();
    }


    @Override
    public void onResume() {
        // 切换到新版美颜
        super.onResume();
        // Selects mode 1 before the values are replayed. BeautyTab.onResume leaves the manager in
        // mode 0, so the mode flips each time the tab changes.
        videoManager.setBeautyMode(1);
        Log.e("startSend", "mingtao onResume()!!!");

        syncItemsWithConfig();

        // 第一次进入播放toast提示
        if (PreferenceHelper.getInstance(context).getBoolean("key-first-enter-advanced", true)) {
            ToastHelper.show(Toast.makeText(context, "已切换到高级版美颜", Toast.LENGTH_LONG));
            PreferenceHelper.getInstance(context).putBoolean("key-first-enter-advanced", false);
        }
    }

    @Override
    public BaseConfig createConfig() {
        // With no preference store this returns null, and BaseTab.getConfig then leaves config
        // null and tries again on the next call.
        if (configManager == null) {
            return null;
        }

        return configManager.getAdvancedConfig();
    }

    @Override
    public void saveConfig() {
        if (configManager != null) {
            configManager.saveAdvancedConfig(getConfig());
        }
    }

    @Override
    public AdvancedConfig getConfig() {
        return (AdvancedConfig) super.getConfig();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (adapter != null) {
            adapter.updateProgress(progress);
        }
        if (!TextUtils.isEmpty(getConfig().selectedName)) {
            getConfig().indexMap.put(getConfig().selectedName, progress);
        }


        //设置新版美颜
        applyBeautyParam(videoManager, getConfig().selectedName, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


        reportBeautyClick(getConfig().selectedName);
        saveConfig();

    }

    //新版美颜效果参数值
    public static FilterItem createItem(String name, @DrawableRes int icon, final int defaultValue, int progress) {
        // The drawable id is kept in lastValue. defaultValue is the 0–100 strength used when
        // indexMap has no entry for the name.
        final FilterItem item = new FilterItem();
        item.name = name;
        item.lastValue = icon;
        item.defaultValue = defaultValue;
        item.progress = progress;
        return item;
    }


    /**
     * The order fixes the adapter positions held in selectedIndex and the order of entries in
     * reports. Defaults are 0–100 strengths, e.g. 磨皮 60 is applied as 0.6. A new entry also needs
     * a case in applyBeautyParam, or its value changes nothing.
     */
    public static List<FilterItem> buildDefaultItems() {
        List<FilterItem> list = new ArrayList();
        list.add(createItem("重置", R.drawable.beauty_custom_reset, 0, 0));
        list.add(createItem("美白", R.drawable.beauty_custom_white, 60, 0));
        list.add(createItem("磨皮", R.drawable.beauty_custom_skin_grinding, 60, 0));
        list.add(createItem("瘦脸", R.drawable.beauty_custom_face_lift, 50, 0));
        list.add(createItem("小脸", R.drawable.beauty_custom_little_face, 0, 0));
        list.add(createItem("窄脸", R.drawable.beauty_custom_narrow_face, 0, 0));
        list.add(createItem("大眼", R.drawable.beauty_custom_eye, 50, 0));
        list.add(createItem("瘦鼻", R.drawable.beauty_custom_nose, 0, 0));
        list.add(createItem("嘴形", R.drawable.beauty_custom_lips, 50, 50));
        list.add(createItem("下巴", R.drawable.beauty_custom_chin, 50, 50));
        return list;
    }

    /**
     * 这是本地美颜调节的code
     */
    public static void applyBeautyParam(VideoManager vm, String selectedName, int progress) {
        // A null manager or null name does nothing. Names without a case, including the reset
        // entry and an empty string, fall through to the default no-op.
        if (vm == null || selectedName == null) {
            return;
        }

        // Maps 0–100 onto 0–1 (50 gives 0.5). Whitening and smoothing go to setParamBeauty; every
        // other effect goes to setParamFaceReshape under its own fixed index.
        float param = progress / 100F;
        switch (selectedName) {
            case "美白":
                //美白
                vm.setParamBeauty(2, param);
                break;
            case "磨皮":
                //磨皮
                vm.setParamBeauty(1, param);
                break;
            case "瘦脸":
                //美型
                vm.setParamFaceReshape(0, param);
                break;
            case "小脸":
                vm.setParamFaceReshape(5, param);
                break;
            case "窄脸":
                vm.setParamFaceReshape(7, param);
                break;

            case "大眼":
                vm.setParamFaceReshape(1, param);
                break;
            case "瘦鼻":
                vm.setParamFaceReshape(3, param);
                break;
            case "嘴形":
                vm.setParamFaceReshape(4, param);
                break;
            case "下巴":
                vm.setParamFaceReshape(6, param);
                break;

            case "重置":
            default:
                break;

        }


    }


    /**
     * Asks before resetting all options, using the panel's activity as the dialog context when it
     * has one and the view context otherwise. The name and adapter position go to
     * ConfirmDialogListener, which acts on the answer.
     */
    private void showResetConfirm(final int adapterPosition, final String name) {
        //弹出确认对话框

        Context cx = trackerHolder.getActivity();
        if (cx == null) cx = context;
        ConfirmDialog confirmDialog = (ConfirmDialog) DialogHelper.showConfirmDialog(cx,
                "是否重置所有美颜选项", "取消", context.getString(R.string.confirm), new ConfirmDialogListener(this, name, adapterPosition));
        confirmDialog.setPositiveColor(Color.parseColor("#04C7B7"));

    }


    @Override
    public int getItemValue(String name, int defaultValue) {
        Integer value = getConfig().indexMap.get(name);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }


    /**
     * 上报美颜的点击
     */
    private void reportBeautyClick(String select) {
        // Both guards must pass: active, inherited from the base view, and dataLoaded, which stays
        // false until the first syncItemsWithConfig finishes.
        if (!active) return;
        if (!dataLoaded) return;
        TrackBeautyClick tb = new TrackBeautyClick();
        tb.live_id = liveId;
        tb.type = "newbeauty";
        tb.living = living ? "living" : "pre";
        // Payload shape: {"newbeauty": {"select": name, "para": [{"name", "value"} for all ten
        // items, reset entry included]}}. Values come from indexMap or the defaults, not from the
        // seek bar.
        JSONObject json = new JSONObject();
        JSONObject para;
        try {
            para = new JSONObject();
            para.put("select", select);

            JSONArray arr = new JSONArray();
            List<FilterItem> items = buildDefaultItems();
            for (FilterItem item : items) {
                int value = getItemValue(item.name, item.defaultValue);
                JSONObject jo = new JSONObject();
                jo.put("name", item.name);
                jo.put("value", value);
                arr.put(jo);
            }
            para.put("para", arr);
            json.put("newbeauty", para);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tb.para = json.toString();
        ResultListener listener = trackerHolder.getListener();
        // The event goes to the panel's listener when one is set. Otherwise it is dropped.
        if (listener != null) {
            listener.onData(tb);
        }
    }

}
