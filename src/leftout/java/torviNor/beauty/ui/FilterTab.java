/*
 * Drives the filter tab of the beauty panel. It shows a strength seek bar, a disabled indicator
 * seek bar and a horizontal list of filters. loadFilters hands a TabHolder to
 * AsyncTask.THREAD_POOL_EXECUTOR. applyFilterList reads the filter list from Res/config.json under
 * a directory and, if the list is missing or empty, schedules a reload after three seconds.
 * Otherwise it posts work to the main-thread handler that reselects the saved filter and restores
 * its saved strength into the video manager. Seek bar moves write the strength into the config's
 * indexMap and the video manager, and releasing the bar saves the config. The loading flag keeps
 * two loads from overlapping and is cleared by each posted completion and by onPause.
 */
package torviNor.beauty.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.beauty.BeautyPrefs;
import app.beauty.adapter.BaseSelectAdapter;
import app.beauty.adapter.BeautyPanel;
import app.beauty.adapter.FilterDataObserver;
import app.beauty.adapter.FilterItemAdapter;
import app.beauty.adapter.FilterListType;
import app.beauty.adapter.TabHolder;
import app.beauty.callback.ResultListener;
import app.beauty.config.BaseConfig;
import app.beauty.config.FilterConfig;
import app.beauty.config.FilterItem;
import app.beauty.config.ResourceGroup;

import app.util.GsonHelper;

import torviNor.beauty.track.TrackBeautyClick;
import torviNor.widget.SafeLinearLayoutManager;

import com.quavatro.meelivevideo.R;
import com.quavatro.meelivevideo.VideoManager;

import common.function.Action;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter tab of the beauty panel.
 */
public class FilterTab extends BaseTab implements SeekBar.OnSeekBarChangeListener, BaseSelectAdapter.SelectListener {

    public ViewGroup rootView;

    /**
     * User-adjustable strength from 0 to 100. It stays hidden until applyFilterList restores a
     * saved filter other than the entry matching the literal passed to the adapter.
     */
    public SeekBar seekBar;

    /**
     * Read-only marker placed at the selected filter's default value so the user can compare it
     * with the current strength.
     */
    public SeekBar indicatorSeekBar;

    public RecyclerView recyclerView;
    public BaseSelectAdapter adapter;
    /**
     * Holds the loading view until the list arrives. hideLoading detaches it and sets this field
     * to null, so later calls do nothing.
     */
    public ViewGroup loadContainer;

    /**
     * Set by loadFilters and cleared by the runnables applyFilterList posts and by onPause. While
     * it is true, loadFilters returns at once.
     */
    public boolean loading = false;
    /**
     * Bound to the main looper, so runnables posted here may touch views. onPause clears every
     * pending runnable on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true once the list has been applied on the main thread. onStopTrackingTouch reports
     * tracking only after that.
     */
    public boolean dataReady = false;
    /**
     * Receives whether any loaded filter shows a badge, about 10 ms after the list is posted.
     */
    public Action<Boolean> callback;

    public FilterTab(Context context, BeautyPanel panel, BeautyPrefs configMgr, VideoManager videoManager, int view, Action<Boolean> callback) {
        super(context, panel, configMgr, videoManager, 0, "滤镜");
        this.callback = callback;
        // initView ends by calling loadFilters, so building the tab starts the first load.
        initView();
    }

    // Accessors for the helper classes that work on this tab.
    public static SeekBar getSeekBar(FilterTab tab) {
        return tab.seekBar;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setLoading(FilterTab tab, boolean loading) {
        tab.loading = loading;
        return loading;
    }

    public static void accessLoadFilters(FilterTab tab) {
        tab.loadFilters();
    }

    public static boolean isTabActive(FilterTab tab) {
        return tab.active;
    }

    public static boolean isDataReady(FilterTab tab) {
        return tab.dataReady;
    }

    public static void accessHideLoading(FilterTab tab) {
        tab.hideLoading();
    }

    public static Handler getHandler(FilterTab tab) {
        return tab.handler;
    }

    public static void accessSetIndicatorVisibleState(FilterTab tab, boolean state) {
        tab.setIndicatorVisibleState(state);
    }

    public static boolean accessIsActivityFinishing(FilterTab tab) {
        return tab.isActivityFinishing();
    }

    public static void accessSetVideoParams(FilterTab tab, int progress) {
        tab.setVideoParams(progress);
    }

    public static void accessSetIndicatorLocation(FilterTab tab, int location) {
        tab.setIndicatorLocation(location);
    }

    public static void accessTrackFilterClick(FilterTab tab, String filterName, int value) {
        tab.trackFilterClick(filterName, value);
    }

    public static void accessApplyFilterList(FilterTab tab, String path) {
        tab.applyFilterList(path);
    }


    @Override
    public BaseConfig createConfig() {
        // Yields null when no config manager was supplied.
        return configManager == null ? null : configManager.getFilterConfig();
    }

    @Override
    public void saveConfig() {
        FilterConfig config = getConfig();
        // Needs configManager to be set, because it is dereferenced without a check.
        configManager.saveFilterConfig(config);
    }


    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.mv_lib_layout_beauty_window_filter, this, true);
        rootView = (ViewGroup) root.findViewById(R.id.bw_filter_root);
        seekBar = (SeekBar) rootView.findViewById(R.id.bw_filter_seekbar);
        indicatorSeekBar = (SeekBar) rootView.findViewById(R.id.bw_filter_seekbar_indicator);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.bw_filter_recycler_view);
        loadContainer = (ViewGroup) rootView.findViewById(R.id.bw_filter_load_container);
        // The 0 to 100 range matches setVideoParams, which divides by 100 to get 0.0 to 1.0.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setVisibility(View.GONE);
        indicatorSeekBar.setMax(100);
        // Disabled so it cannot be dragged; only setIndicatorLocation moves it.
        indicatorSeekBar.setEnabled(false);
        indicatorSeekBar.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The same literal is checked in applyFilterList: the item with that name is the one that
        // gets strength 0 and no indicator.
        adapter = new FilterItemAdapter(this, context, this, "原图");
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new FilterDataObserver(this));
        loadFilters();
    }


    /**
     * A second call while a load is pending is dropped. A call after onPause works again, because
     * onPause clears the flag.
     */
    private void loadFilters() {
        if (loading) return;
        loading = true;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new TabHolder(this));
    }

    private void applyFilterList(String path) {
        final ResourceGroup group = loadResourceGroup(path);
        // A missing directory, a missing Res folder, an unreadable file or an empty list all land
        // here as a null or empty group.
        if (group == null || group.items == null || group.items.isEmpty()) {
            if (!isActivityFinishing()) {
                // The retry first clears loading so loadFilters is not blocked. It reloads only if
                // the activity is still running and the tab is active, and onPause cancels it by
                // clearing the handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (!isActivityFinishing() && isActive()) {
                            loadFilters();
                        }
                    }
                }, 3000);
            }
            return;
        }
        // Adapter and view updates run on the main thread through the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (isActivityFinishing()) return;
                if (adapter != null) {
                    adapter.setItems(group.items);
                    hideLoading();
                    int count = adapter.getItemCount();
                    FilterConfig tmpConfig = getConfig();
                    for (int i = 0; i < count; i++) {
                        FilterItem info = adapter.getItem(i);
                        // The first branch runs when a real filter is saved or this item is not
                        // the literal entry. With saved name "A" and items [literal, A, B], all
                        // three take this branch and only A is selected. With no saved name, the
                        // literal item takes the else branch instead.
                        if ((!TextUtils.isEmpty(tmpConfig.selectedName) && !"原图".equals(tmpConfig.selectedName)) || !"原图".equals(info.name)) {
                            if (info.name.equals(tmpConfig.selectedName)) {
                                videoManager.loadResourcePath(3, info.bundleName);
                                Log.e("startSend", "huangyao info.defaultValue===!!!" + info.defaultValue);
                                // Puts the marker at the filter's default and shows the strength
                                // bar.
                                setIndicatorLocation(info.defaultValue);
                                seekBar.setVisibility(View.VISIBLE);

                                adapter.selectPosition(i);
                                recyclerView.scrollToPosition(i);
                                // Uses the saved strength for this name, or the item default when
                                // none is saved. setProgress fires onProgressChanged only if the
                                // value changes, so setVideoParams is also called directly to push
                                // the value when it does not.
                                seekBar.setProgress(getSavedValue(info.name, info.defaultValue));
                                setVideoParams(getSavedValue(info.name, info.defaultValue));

                            }

                        } else {
                            // No real filter saved: the literal entry is selected, the indicator
                            // is hidden and the strength sent to video is 0.
                            videoManager.loadResourcePath(3, info.bundleName);
                            adapter.selectPosition(i);
                            recyclerView.scrollToPosition(i);
                            setIndicatorVisibleState(false);
                            setVideoParams(0);
                        }
                    }
                }
                // Set even when the adapter is null, so tracking is enabled after any successful
                // load.
                dataReady = true;
            }
        });
        // The list runnable is already posted; only the badge notice is skipped.
        if (callback == null) return;
        final Context context = getContext();
        boolean badge = false;
        // Stops at the first item whose badge is visible, so needBadge is true if any item shows
        // one.
        for (FilterItem info : group.items) {
            if (info.isBadgeVisible(context)) {
                badge = info.isBadgeVisible(context);
                break;
            }
        }
        final boolean needBadge = badge;
        // Posted 10 ms later on the main handler, so it runs after the list runnable above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.call(needBadge);
            }
        }, 10);
    }


    private void hideLoading() {
        // Does nothing when the container was already removed or the list is still empty, so the
        // spinner stays up until items exist.
        if (loadContainer == null || adapter == null || adapter.getItemCount() <= 0) return;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (loadContainer == null) return;
                View loadingView = loadContainer.findViewById(R.id.bw_filter_loading_view);
                loadingView.setVisibility(View.GONE);
                loadContainer.removeView(loadingView);
                loadContainer.removeAllViews();
                loadContainer.setVisibility(View.GONE);
                rootView.removeView(loadContainer);
                // Nulling the field makes every later hideLoading return early.
                loadContainer = null;
            }
        });

    }

    private void setIndicatorLocation(int location) {
        Log.e("startSend", "huangyao setIndicatorLocation()!!!");
        if (indicatorSeekBar != null) {
            indicatorSeekBar.setProgress(location);
            setIndicatorVisibleState(true);
        }
    }

    private void setIndicatorVisibleState(boolean state) {
        Log.e("startSend", "huangyao setIndicatorVisibleState()!!! mSeekBarIndicator.getVisibility()=" + indicatorSeekBar.getVisibility() + "   " + state);
        if (indicatorSeekBar == null) return;
        if (state) {
            indicatorSeekBar.setVisibility(View.VISIBLE);
        } else {
            indicatorSeekBar.setVisibility(GONE);
        }
    }


    private void setVideoParams(int progress) {
        // Converts the 0 to 100 progress into a fraction: progress 65 sends 0.65.
        videoManager.setParamBeauty(0, progress / 100f);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (adapter != null) {
            adapter.updateProgress(progress);
        }
        FilterConfig tmpConfig = getConfig();
        if (!TextUtils.isEmpty(tmpConfig.selectedName)) {
            // indexMap stores the strength under the filter name; getSavedValue reads it back.
            // Nothing is stored when no filter is selected.
            tmpConfig.indexMap.put(tmpConfig.selectedName, progress);
        }
        setVideoParams(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        FilterConfig tmpConfig = getConfig();
        // Tracking needs the tab to be active and the list to be applied. Saving happens
        // regardless.
        if (active && dataReady) {
            if (tmpConfig != null && !TextUtils.isEmpty(tmpConfig.selectedName)) {
                trackFilterClick(tmpConfig.selectedName, seekBar.getProgress());
            }
        }
        saveConfig();
    }

    /**
     * Reads the whole file in one read call, sized by available(), and decodes it with the
     * platform default charset. If opening or reading throws, it returns the initial empty value.
     */
    private String readFile(String path) {
        String data = "";
        try {

            FileInputStream fis = new FileInputStream(path);
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            data = new String(buf);
            Log.i("null", "lsn str = " + data);

            fis.close();
        } catch (Exception e) {

        }
        return data;
    }


    @Override
    public void onPause() {
        super.onPause();
        saveConfig();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            loading = false;
        }
    }

    @Override
    public void activate() {
        super.activate();
        if (adapter != null) {
            if (adapter.getItemCount() < 1) {
                loadFilters();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getSavedValue(String name, int defaultValue) {
        FilterConfig config = getConfig();
        Integer temp = config.indexMap.get(name);
        return temp != null ? temp : defaultValue;
    }

    @Override
    public FilterConfig getConfig() {
        return (FilterConfig) super.getConfig();
    }

    /**
     * Looks only for a direct child named exactly "Res" under rootPath and parses its config.json
     * into FilterItem objects. Returns null when rootPath is not a directory, Res is absent, or
     * the list is null or empty.
     */
    public ResourceGroup loadResourceGroup(String rootPath) {
        File f = new File(rootPath);
        if (!f.isDirectory() || f.listFiles() == null) return null;
        File[] children = f.listFiles();
        File target = null;
        for (File child : children) {
            if (child != null && "Res".equals(child.getName())) {
                target = child;
                break;
            }
        }
        if (target == null) return null;
        ResourceGroup group = new ResourceGroup();
        group.path = target.getAbsolutePath();
        File file = new File(group.path, "config.json");
        // FilterListType supplies the generic list type that Gson needs to build the items.
        group.items = GsonHelper.getGson().fromJson(readFile(file.getAbsolutePath()), new FilterListType(this).getType());
        if (group.items == null || group.items.size() <= 0) return null;
        for (int i = 0, size = group.items.size(); i < size; i++) {
            FilterItem info = group.items.get(i);
            // Names are trimmed and nulls become an empty string, so later equals calls on
            // info.name cannot hit null.
            info.name = info.name == null ? "" : info.name.trim();
            // Icon and bundle paths in the JSON are relative to the Res folder: icon "a.png" under
            // root /x becomes /x/Res/a.png.
            info.icon = info.icon == null ? "" : new File(group.path, info.icon).getAbsolutePath();
            info.bundleName = info.bundleName == null ? "" : new File(group.path, info.bundleName).getAbsolutePath();
        }
        return group;
    }

    /**
     * Builds a "filter" click event marked "living" or "pre", with para such as
     * {"filter":{"name":"A","value":40}}. It is sent only when the effects manager has a listener.
     */
    private void trackFilterClick(String filterName, int value) {
        TrackBeautyClick tfc = new TrackBeautyClick();
        tfc.live_id = liveId;
        tfc.type = "filter";
        tfc.living = living ? "living" : "pre";
        JSONObject para = new JSONObject();
        try {
            JSONObject json = new JSONObject();
            json.put("name", filterName);
            json.put("value", value);
            para.put("filter", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tfc.para = para.toString();
        ResultListener f = effectsManager.getListener();
        if (f != null) f.onData(tfc);
    }

}
