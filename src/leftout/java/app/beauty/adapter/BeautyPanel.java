/*
 * Shows the beauty settings as a full-screen popup whose pages are tab views in a WrapViewPager,
 * with a MagicIndicator of titles above. The constructor loads the PanelConfig, then setupContent
 * builds the tabs with createTabs and wires the navigator and page listener. Finally it moves the
 * pager to the tab saved in the config. TabNavigatorAdapter and PageChangeListener reach the
 * panel's fields through its static accessors. The cached config is edited in place and written
 * back on each tab change and on dismiss, when every tab is also released.
 */
package app.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import torviNor.beauty.track.TrackBeautyTabShow;
import torviNor.beauty.ui.AdvancedTab;
import torviNor.beauty.ui.BaseTab;
import torviNor.beauty.ui.BeautyTab;
import torviNor.beauty.ui.FilterTab;
import torviNor.widget.WrapViewPager;
import torviNor.widget.topbar.base.CommonNavigator;
import torviNor.widget.topbar.base.MagicIndicator;
import torviNor.widget.topbar.title.NotifiPagerTitleView;

import app.beauty.BeautyPrefs;
import app.beauty.callback.ResultListener;
import app.beauty.config.PanelConfig;

import app.util.ContextUtils;
import app.ui.indicator.helper.IndicatorBinder;

import com.quavatro.meelivevideo.R;
import com.quavatro.meelivevideo.VideoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.functions.Action;

public class BeautyPanel extends PopupWindow implements PopupWindow.OnDismissListener, Action<Boolean> {

    public final Context context;
    public ViewGroup contentView;
    public WrapViewPager viewPager;
    public MagicIndicator indicator;
    public final VideoManager videoManager;
    public final BeautyPrefs prefs;
    /**
     * Tabs in page order, rebuilt by createTabs and read by the navigator and page listener
     * through getTabs.
     */
    public final List<BaseTab> tabs = new ArrayList<>();
    /**
     * Filled by TabNavigatorAdapter.getTitleView as titles are created; call reads entry 0 as the
     * first tab's title.
     */
    public ArrayList<NotifiPagerTitleView> titleViews = new ArrayList<>();
    public WeakReference<Activity> activityRef;
    public ResultListener listener;
    /**
     * Stays -1 until a page is marked selected; PageChangeListener compares it with the new
     * position to find the tab to unselect.
     */
    public int selectedIndex = -1;
    public String liveId;
    // 是否直播中
    public boolean living = false;
    /**
     * Caller's listener, kept apart because the window's own dismiss listener is always this
     * panel.
     */
    public PopupWindow.OnDismissListener dismissListener = null;
    /**
     * Loaded lazily by getConfig and then shared, so every edit goes to this one object.
     */
    public PanelConfig config;

    public BeautyPanel(Context context, Activity activity, int tabModel, VideoManager manager, BeautyPrefs prefs,
                ResultListener listener, String liveId, boolean isLiving) {
        super(context);
        setAnimationStyle(R.style.mv_lib_dialog_animation);
        this.context = context;
        this.activityRef = new WeakReference<>(activity);
        this.videoManager = manager;
        this.prefs = prefs;
        this.listener = listener;
        this.liveId = liveId;
        this.living = isLiving;
        // Loads the config before setupContent, which reads its saved tab.
        getConfig();
        setClippingEnabled(true);
        setFocusable(true);
        // Uses super because the overridden setOnDismissListener only stores a listener; the
        // window itself reports dismissal to this panel's onDismiss.
        super.setOnDismissListener(this);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // ColorDrawable(0) is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setupContent(tabModel);
    }

    /**
     * Static accessors used by the adapter and listener classes in this package; they read and
     * write the panel's fields directly, and setSelectedIndex returns the index it stored.
     */
    public static List<BaseTab> getTabs(BeautyPanel panel) {
        return panel.tabs;
    }

    public static ArrayList<NotifiPagerTitleView> getTitleViews(BeautyPanel panel) {
        return panel.titleViews;
    }

    public static Context getContext(BeautyPanel panel) {
        return panel.context;
    }

    public static WrapViewPager getViewPager(BeautyPanel panel) {
        return panel.viewPager;
    }

    public static int getSelectedIndex(BeautyPanel panel) {
        return panel.selectedIndex;
    }

    public static int setSelectedIndex(BeautyPanel panel, int index) {
        panel.selectedIndex = index;
        return index;
    }

    public static void onTabSelected(BeautyPanel panel, int index) {
        panel.reportTabShown(index);
    }

    /**
     * The activity is held weakly, so this returns null once it has been collected.
     */
    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    private void setupContent(int beautyTabModel) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mv_lib_layout_pre_live_beauty_window, null);
        int widthSize = ContextUtils.getScreenWidth(context.getApplicationContext());
        int heightSize = ContextUtils.getScreenHeight(context.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthSize, heightSize);
        contentView.setLayoutParams(params);
        setContentView(contentView);
        indicator = (MagicIndicator) contentView.findViewById(R.id.mv_lib_pre_live_beauty_indicator);
        viewPager = (WrapViewPager) contentView.findViewById(R.id.mv_lib_pre_live_beauty_viewpager);
        // A tap that reaches the root view dismisses the panel; any Throwable from dismiss is
        // ignored.
        contentView.setOnClickListener(v -> {
            try {
                dismiss();
            } catch (Throwable ignored) {
            }

        });
        viewPager.setCanScrollHorizontally(false);
        List<BaseTab> tabsList = createTabs(beautyTabModel);
        int startColor = context.getResources().getColor(R.color.inke_color_127);
        int endColor = context.getResources().getColor(R.color.inke_color_100);
        // Each title gets an equal share of the screen width; three tabs on a 1080-pixel-wide
        // screen give 360. The beauty tab is always added, so the divisor is at least 1.
        int itemWidth = ContextUtils.getScreenWidth(context.getApplicationContext()) / tabs.size();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this, startColor, endColor, itemWidth));
        indicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setAdapter(new TabPagerAdapter(tabsList));
        IndicatorBinder.bind(indicator, viewPager);
        // The config stores the selected tab's type; its page is looked up among the tabs shown.
        int savedType = getConfig().tab;
        // Index of the tab whose type matches the saved one, or -1 when none does.
        int position = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabType == savedType) {
                position = i;
                break;
            }
        }
        // Without a match, position counts the tabs before the first one of type 1. For tabs
        // [filter, beauty, advanced], if the beauty tab has type 1, that gives 1.
        if (position == -1) {
            position = 0;
            // 默认定位到第一个美颜 tab
            for (BaseTab tab : tabs) {
                if (tab.tabType == 1) {
                    break;
                }
                position++;
            }
        }
        viewPager.setCurrentItem(position, false);
        // Only position 0 is marked selected here. selectedIndex is set, onSelected runs, a type
        // of 1 or 2 is saved as both tabModel and tab, and the tab is reported. For other
        // positions this work is left to PageChangeListener.onPageSelected.
        if (position == 0) {
            selectedIndex = position;
            BaseTab baseTab = tabs.get(position);
            baseTab.onSelected();
            int tabType = baseTab.tabType;
            if (tabType == 1 || tabType == 2) {
                getConfig().tabModel = baseTab.tabType;
                getConfig().tab = baseTab.tabType;
                saveConfig();
            }
            reportTabShown(position);
        }
    }

    /**
     * Writes the cached config, so edits made through getConfig by tabs and listeners persist only
     * when this runs.
     */
    public void saveConfig() {
        prefs.savePanelConfig(getConfig());
    }

    /**
     * Returns 1 only when the tab model is 1 and getRoomIsZego() returns 1; every other
     * combination gives 0.
     */
    private int resolveZegoMode(int beautyTabModel) {
        int isZegoMode = videoManager.getRoomIsZego();
        if (beautyTabModel == 1 && isZegoMode != 0) {
            if (isZegoMode == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Reads prefs once and then returns the same object to every caller.
     */
    public PanelConfig getConfig() {
        if (config == null) {
            config = prefs.getPanelConfig();
        }
        return config;
    }

    /**
     * Clears and refills the panel's own list, which is also returned. The beauty tab is always
     * added. The filter tab (feature check 2) and the advanced tab (feature check 4) are
     * considered only for model 0, or for model 1 when resolveZegoMode gives 1. For example, model
     * 1 with getRoomIsZego() of 0 yields just the beauty tab.
     */
    private List<BaseTab> createTabs(int beautyTabModel) {
        this.tabs.clear();
        int isZegoMode = 0;
        if (beautyTabModel == 1) {
            isZegoMode = resolveZegoMode(beautyTabModel);
        }
        if (beautyTabModel == 0 || isZegoMode == 1) {
            if (videoManager.isSupport(2)) {
                // The panel is passed again as the last argument, in its Action<Boolean> role,
                // whose call method sets the red point.
                final BaseTab filterTab = new FilterTab(context, this, prefs, videoManager, beautyTabModel,
                        this);
                filterTab.setLiveId(liveId);
                filterTab.setLivingState(living);
                tabs.add(filterTab);
            }
        }
        final BaseTab beautyTab = new BeautyTab(context, this, prefs, videoManager, beautyTabModel);
        beautyTab.setLiveId(liveId);
        beautyTab.setLivingState(living);
        tabs.add(beautyTab);
        if (beautyTabModel == 0 || isZegoMode == 1) {
            if (videoManager.isSupport(4)) {
                BaseTab advancedTab = new AdvancedTab(context, this, prefs, videoManager, beautyTabModel);
                advancedTab.setLiveId(liveId);
                advancedTab.setLivingState(living);
                tabs.add(advancedTab);
            }
        }
        return tabs;
    }

    /**
     * Sends a TrackBeautyTabShow to the listener. Type 1 maps to "beauty", 2 to "newbeauty", 0 to
     * "filter" and anything else to "unknown". An out-of-range index or a null listener sends
     * nothing.
     */
    private void reportTabShown(int index) {
        if (index >= 0 && index < tabs.size()) {
            TrackBeautyTabShow tabShow = new TrackBeautyTabShow();
            int tabType = tabs.get(index).tabType;
            tabShow.type = tabType == 1 ? "beauty" : tabType == 2 ? "newbeauty" : tabType == 0 ? "filter" : "unknown";
            tabShow.live_id = liveId;
            if (listener != null) {
                listener.onData(tabShow);
            }
        }
    }

    @Override
    public void call(Boolean redPointVisibility) {
        // The red point is set only when the first tab is a FilterTab and at least one title view
        // exists; it goes on title 0.
        if (app.util.CollectionUtils.isEmpty(tabs)) {
            return;
        }
        if (tabs.get(0) instanceof FilterTab) {
            if (app.util.CollectionUtils.isEmpty(titleViews)) {
                return;
            }
            NotifiPagerTitleView missitleView = titleViews.get(0);
            missitleView.setRedPoint(redPointVisibility);
        }
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        for (int i = 0; i < tabs.size(); i++) {
            BaseTab baseTab = tabs.get(i);
            if (baseTab != null) {
                baseTab.release();
            }
        }
        saveConfig();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }


    public ResultListener getListener() {
        return listener;
    }

    /**
     * Pager adapter whose pages are the tab views themselves. It copies the list at construction,
     * so later changes to the panel's list do not change the page count.
     */
    static class TabPagerAdapter extends WrapViewPager.WrapPagerAdapter {
        public final List<BaseTab> tabs = new ArrayList<>();

        public TabPagerAdapter(List<BaseTab> tabs) {
            this.tabs.addAll(tabs);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseTab tab = tabs.get(position);
            // A view can have only one parent, so the tab is detached first to let the pager add
            // the same view again.
            container.removeView(tab);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapped to the tab.
            container.addView(tab, new ViewGroup.LayoutParams(-1, -2));
            return tab;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Each page's key object is its view, so an identity check suffices.
            return arg0 == arg1;
        }
    }

}
