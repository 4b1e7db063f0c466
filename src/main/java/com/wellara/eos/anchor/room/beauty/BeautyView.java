/*
 * Horizontal picker of beauty options with a 0 to 100 slider that sets the selected option's
 * level. Levels are kept per option name in an AdvancedConfig, which is loaded lazily from
 * BeautyPrefs and then cached. onProgressChanged edits it, and it is written back when a drag ends
 * or the view pauses. onResume rebuilds the selection from the saved selected name and pushes
 * every option's level to the BeautyHelper, so setBeautyHelper must be called before the view
 * resumes for any effect to apply. Static accessors let the adapter and the reset listener read
 * and change this view's state.
 */
package com.wellara.eos.anchor.room.beauty;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import app.beauty.BeautyPrefs;
import app.beauty.config.AdvancedConfig;
import app.beauty.config.FilterItem;
import app.util.PreferenceHelper;
import app.util.ToastUtil;

import app.beauty2.BeautyAdapter;
import app.beauty2.BeautyHelper;
import app.beauty2.BeautyResetListener;
import app.beauty2.BeautyViewAdapter;
import app.ui.dialog2.ConfirmDialogFactory;

import torviNor.widget.IngKeeBaseView;
import torviNor.widget.SafeLinearLayoutManager;

import com.wellara.eos.anchor.R;

import app.serviceinfo.AppContextHolder;

public class BeautyView extends IngKeeBaseView implements
        SeekBar.OnSeekBarChangeListener, BeautyAdapter.LevelResolver {
    public Context context;

    public int selectedPosition = -1;//当前选中的美颜选项的索引默认为-1
    public boolean initialized = false;//是否已完成选项的初始化

    public SeekBar filterSeekBar;//美颜效果展示调节条
    public SeekBar indicatorSeekBar;//用于数据更新时展示的调节条
    public BeautyAdapter adapter;
    public BeautyHelper beautyHelper;

    public BeautyPrefs configStore;
    public String cacheKey;
    public AdvancedConfig config;
    public int pendingIndex;
    public RecyclerView recyclerView;

    //region 构造函数
    public BeautyView(Context context) {
        super(context);
        // Both constructors run the same setup, so the seek bars, the list and the adapter exist
        // before any other method is used.
        initViews3(context);
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews3(context);
    }


    //endregion

    /**
     * 初始化视图，默认处于不可展示的状态
     */
    private void initViews3(Context context) {
        this.context = context;
        configStore = new BeautyPrefs(this.context, "common");
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // lookups below search within it.
        View beautyView = LayoutInflater.from(this.context).inflate(R.layout.view_beauty, this, true);

        //获取美颜调节条和用于数据显示的调节条，以及美颜选项的数据列表
        ViewGroup rootViewGroup = (ViewGroup) beautyView.findViewById(R.id.bw_filter_root);
        filterSeekBar = (SeekBar) rootViewGroup.findViewById(R.id.bw_filter_seekbar);
        indicatorSeekBar = (SeekBar) rootViewGroup.findViewById(R.id.bw_filter_seekbar_indicator);
        recyclerView = (RecyclerView) rootViewGroup.findViewById(R.id.bw_filter_recycler_view);

        //设置调节条的最大值取值范围为0-100
        filterSeekBar.setMax(100);
        filterSeekBar.setOnSeekBarChangeListener(this);
        // The adjustable bar stays hidden until refreshItems finds an item whose name matches the
        // saved selection.
        filterSeekBar.setVisibility(View.GONE);

        //调节条指示器，仅用于展示
        indicatorSeekBar.setMax(100);
        indicatorSeekBar.setEnabled(false);
        indicatorSeekBar.setVisibility(View.GONE);

        //移除加载视图
        View progressBar = rootViewGroup.findViewById(R.id.bw_filter_load_container);
        progressBar.setVisibility(View.GONE);
        // The loading container is removed from the hierarchy as well as hidden, so it no longer
        // takes part in layout.
        rootViewGroup.removeView(progressBar);

        //横向的布局管理器
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this.context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // This view is passed both as owner and as the LevelResolver. The label "重置" is the same
        // text that refreshItems uses to recognise the reset item.
        adapter = new BeautyViewAdapter(this, this.context, this, "重置");
        recyclerView.setAdapter(adapter);
        Log.e("startSend","zhaomu initViews()!!!");
    }

    public void setBeautyHelper(BeautyHelper helper) {
        this.beautyHelper = helper;
        // With a null helper, the adapter keeps whatever items it had and no beauty values are
        // applied later.
        if (this.beautyHelper != null) {
            adapter.setItems(beautyHelper.getBeautyItems());
        }
    }

    public AdvancedConfig getConfig() {
        // The config is loaded once on first use and cached, so later calls return the same object
        // and edits made in onProgressChanged accumulate in it until saveConfig persists them.
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    public AdvancedConfig createConfig() {
        // configStore is always set in initViews3, so this returns null only if the store itself
        // returns null.
        return configStore == null ? null : configStore.getAdvancedConfig();
    }

    public void saveConfig() {
        if (configStore != null) {
            // Saves the cached config, loading it first if nothing has read it yet.
            AdvancedConfig config = getConfig();
            configStore.saveAdvancedConfig(config);
        }
    }

    private void refreshItems() {
        // Notifies the adapter, then walks every item. The reset item is selected when the saved
        // name is empty or is "重置" itself. Otherwise the item whose name equals the saved name is
        // selected, the slider is shown with its stored level, and the indicator is placed at its
        // default. Example: saved name "A", indexMap {A=40}, items [重置, A] gives selected index 1
        // and slider at 40.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
            int total = adapter.getItemCount();
            for (int i = 0; i < total; i++) {
                FilterItem item = adapter.getItem(i);
                if ((TextUtils.isEmpty(getConfig().selectedName) || "重置".equals(getConfig().selectedName)) && "重置".equals(item.name)) {
                    adapter.selectPosition(i);
                    selectedPosition = i;
                } else if (item.name.equals(getConfig().selectedName)) {
                    //进行美颜选项的选择，调节美颜的调节条
                    filterSeekBar.setVisibility(View.VISIBLE);
                    adapter.selectPosition(i);
                    selectedPosition = i;
                    // setProgress fires onProgressChanged when the value changes, which writes
                    // this level back into indexMap and the helper under the selected name.
                    filterSeekBar.setProgress(resolveLevel(item.name, item.defaultValue));
                    //设置指示条的初始显示位置
                    setIndicatorLocation(item.defaultValue);
                }
                if (beautyHelper != null) {
                    // Every item, selected or not, gets its resolved level pushed to the helper,
                    // so all effects follow the saved config after each resume.
                    beautyHelper.setBeautyValue(item.name, resolveLevel(item.name, item.defaultValue));
                }
            }
        }
        // Set to true even when the adapter is null and nothing was refreshed.
        initialized = true;
    }

    @Override
    public int resolveLevel(String name, int generic) {
        // A stored level for the name wins over the fallback: with indexMap {A=40},
        // resolveLevel("A", 20) is 40 and resolveLevel("B", 20) is 20.
        Integer value = getConfig().indexMap.get(name);
        return value != null ? value : generic;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic setProgress alike, since fromUser is not checked.
        if (adapter != null) {
            adapter.setLevel(progress);
        }
        if (!TextUtils.isEmpty(getConfig().selectedName)) {
            // Only a named selection is recorded, keyed by that name, so each option keeps its own
            // level.
            getConfig().indexMap.put(getConfig().selectedName, progress);
        }
        if (beautyHelper != null) {
            // The helper is called even when selectedName is empty, and then receives that empty
            // or null name.
            beautyHelper.setBeautyValue(getConfig().selectedName, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Persists once per drag rather than on every progress step.
        saveConfig();
    }


    private void setIndicatorVisibleState(boolean state) {
        Log.e("startSend", "zhaomu setIndicatorVisibleState()!!! mSeekBarIndicator.getVisibility()="
                + indicatorSeekBar.getVisibility() + "   " + state);
        if (null != indicatorSeekBar) {
            if (state) {
                indicatorSeekBar.setVisibility(View.VISIBLE);
            } else {
                // GONE here is the View constant inherited through the base view class.
                indicatorSeekBar.setVisibility(GONE);
            }
        }
    }

    private void setIndicatorLocation(int location) {
        Log.e("startSend", "zhaomu setIndicatorLocation()!!!");
        if (null != indicatorSeekBar) {
            // In refreshItems the value passed here is the item's default level, not its stored
            // one.
            indicatorSeekBar.setProgress(location);
            setIndicatorVisibleState(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("startSend", "zhaomu onResume()!!!");
        // Runs on every resume and reapplies all levels from the cached config.
        refreshItems();
        // The flag defaults to true, so the toast appears on the first resume and, once the flag
        // is stored as false, not again for this preference store.
        if (PreferenceHelper.getInstance(context).getBoolean("key-first-enter-advanced", true)) {
            ToastUtil.show(Toast.makeText(context, "已切换到高级版美颜", Toast.LENGTH_SHORT));
            PreferenceHelper.getInstance(context).putBoolean("key-first-enter-advanced", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause also keeps levels written by programmatic setProgress calls, which end
        // no drag and so never reach onStopTrackingTouch.
        saveConfig();
    }

    private void confirmReset(int type, String name) {
        // type and name are not used here; they pass straight to BeautyResetListener along with
        // this view.
        ConfirmDialogFactory.show(context, "是否重置所有美颜选项?", AppContextHolder.getString(R.string.dialog_cancel),
                AppContextHolder.getString(R.string.dialog_confirm), true,
                new BeautyResetListener(this, type, name));
    }

    // 供适配器与重置回调访问的静态方法
    public static int getSelectedPosition(BeautyView view) {
        return view.selectedPosition;
    }

    public static SeekBar getFilterSeekBar(BeautyView view) {
        return view.filterSeekBar;
    }

    public static BeautyAdapter getAdapter(BeautyView view) {
        return view.adapter;
    }

    public static BeautyHelper getBeautyHelper(BeautyView view) {
        return view.beautyHelper;
    }

    public static int setSelectedPosition(BeautyView view, int position) {
        view.selectedPosition = position;
        // Returns the position it stores, so a caller can assign and use it in one expression.
        return position;
    }

    public static void moveIndicator(BeautyView view, int location) {
        view.setIndicatorLocation(location);
    }

    public static void showResetDialog(BeautyView view, int type, String name) {
        view.confirmReset(type, name);
    }

    public static void setIndicatorVisible(BeautyView view, boolean state) {
        view.setIndicatorVisibleState(state);
    }
}
