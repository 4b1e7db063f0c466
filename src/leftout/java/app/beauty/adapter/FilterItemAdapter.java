/*
 * Applies a choice from the filter list to FilterTab. It records the choice in the tab's
 * FilterConfig and drives the seek bar and indicator. While live, it pushes the value to the video
 * manager. It then saves the config and updates the panel's red point through the tab's callback.
 */
package app.beauty.adapter;

import android.content.Context;
import android.view.View;

import torviNor.beauty.ui.FilterTab;

import app.beauty.config.FilterConfig;
import app.beauty.config.FilterItem;

import java.util.List;

public class FilterItemAdapter extends BaseSelectAdapter {
    public final FilterTab filterTab;
    public int selectedPos = -1;


    public FilterItemAdapter(FilterTab filterTab, Context context, BaseSelectAdapter.SelectListener listener, String selectedName) {
        super(context, listener, selectedName);
        this.filterTab = filterTab;
    }

    @Override
    public void onItemSelected(FilterItem filterModel, int position, boolean fromClick) {
        // selectedPos starts at -1, so the first selection always passes; repeating the current
        // position returns before anything is saved or applied.
        if (selectedPos == position) {
            return;
        }
        FilterConfig config = filterTab.getConfig();

        setSelectedPosition(position);
        boolean isShowRedPoint = false;
        //如果是从点击事件里走的
        if (fromClick) {
            // A click only records the name and hides and zeroes the seek bar and indicator; no
            // bundle is loaded and bundleName keeps its previous value.
            config.selectedName = filterModel.name;
            FilterTab.getFilterSeekBar(filterTab).setVisibility(View.GONE);
            FilterTab.getFilterSeekBar(filterTab).setProgress(0);
            FilterTab.setIndicatorVisible(filterTab, false);
            FilterTab.setIndicatorProgress(filterTab, 0);
        } else {
            // Otherwise the item's bundle is loaded, both names are stored, and the seek bar and
            // indicator take the stored progress for this name, with defaultValue as the fallback.
            filterTab.videoManager.loadResourcePath(3, filterModel.bundleName);
            FilterTab.getFilterSeekBar(filterTab).setVisibility(View.VISIBLE);
            config.selectedName = filterModel.name;
            config.bundleName = filterModel.bundleName;
            FilterTab.getFilterSeekBar(filterTab).setProgress(filterTab.getProgressValue(filterModel.name, filterModel.defaultValue));
            FilterTab.setDefaultProgress(filterTab, filterModel.defaultValue);
            FilterTab.setIndicatorProgress(filterTab, filterTab.getProgressValue(filterModel.name, filterModel.defaultValue));

        }
        selectedPos = position;
        // The value reaches the video manager only while living and the filter is ready; it is the
        // seek bar's progress, which is 0 right after a click.
        if (FilterTab.isLiving(filterTab)) {
            if (FilterTab.isFilterReady(filterTab)) {
                FilterTab.applyFilterValue(filterTab, config.selectedName, FilterTab.getFilterSeekBar(filterTab).getProgress());
            }
        }
        filterTab.saveConfig();

        // The red point shows when any item still has a visible badge, stopping at the first. An
        // empty or null list, or a missing callback, sends nothing, so the previous red-point
        // state stays.
        List<FilterItem> filterItemList = getItems();
        if (filterTab.redPointCallback != null) {
            if (!app.util.CollectionUtils.isEmpty(filterItemList)) {
                Context context = filterTab.getContext();
                for (FilterItem model : filterItemList) {
                    boolean isVisble = model.isBadgeVisible(context);
                    if (isVisble) {
                        isShowRedPoint = true;
                        break;
                    }
                }
                filterTab.redPointCallback.call(isShowRedPoint);
            }
        }


    }
}
