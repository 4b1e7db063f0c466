/*
 * Builds a tab row from a CommonNavigatorAdapter. init discards the old views and layers the
 * adapter's indicator behind a row of its title views; the row either fills the width or sits
 * inside a horizontal scroll view. After each layout the navigator records every tab's bounds and
 * hands them to the indicator. Page events from the MagicIndicator host drive the titles' enter
 * and leave states and the indicator, and selectedIndex is kept across rebuilds.
 */
package torviNor.widget.topbar.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.widget.indicator.title.SelectableTitleView;

/**
 * The tabs of a MagicIndicator: one title view per adapter item in a row (sharing the width in
 * adjust mode, scrolling otherwise) with the adapter's indicator drawn behind them.
 */
public class CommonNavigator extends FrameLayout {

    public CommonNavigatorAdapter adapter;
    public boolean adjustMode;
    public LinearLayout titleContainer;
    public FrameLayout indicatorContainer;
    public IPagerIndicator indicator;
    /**
     * Index of the selected tab; init clamps it to the last tab, so a rebuild with fewer tabs
     * still points at a real one.
     */
    public int selectedIndex;
    /**
     * Cleared and refilled in place on every layout, and this same list instance is handed to the
     * indicator each time.
     */
    public final List<PositionData> positionDataList = new ArrayList<>();

    /**
     * Registered with the current adapter, so notifyDataSetChanged rebuilds every view from
     * scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Passing the current adapter again skips the observer swap and the rebuild.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, so the old views are removed.
        init();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * Only init reads this, so a change shows at the next rebuild (a new adapter, attachment or
     * data change).
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Called by MagicIndicator.setNavigator after it adds this view.
     */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator layer is added first, so it draws beneath the titles.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // Stretches the content to at least the scroll view's width when the titles together
            // are narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            SelectableTitleView title = adapter.getTitleView(context, i);
            // A title that is not a View is not added, so the row can hold fewer children than
            // getCount.
            if (title instanceof View) {
                // Width 0 with weight 1 gives equal shares in adjust mode: 4 tabs on 1080 px get
                // 270 px each.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With 3 tabs a selectedIndex of 5 becomes 2; with no tabs it becomes 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, count - 1));
        // Applies the selection right away, so the titles show their state before any page event.
        applySelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Tab bounds are only known after layout, which is why the position data is built here.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            // A SelectableTitleView reports its content bounds; any other view uses its full
            // bounds.
            if (view instanceof SelectableTitleView) {
                SelectableTitleView title = (SelectableTitleView) view;
                data.contentLeft = title.getContentLeft();
                data.contentTop = title.getContentTop();
                data.contentRight = title.getContentRight();
                data.contentBottom = title.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            // Snaps the indicator to the selected tab with no offset, so it is in place before any
            // scroll.
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // Titles animate only while there is a next tab and the offset is above 0: with 3 tabs,
        // position 2 changes no titles.
        if (position >= 0 && position < count && positionOffset > 0f && position + 1 < count) {
            // Direction is always passed as left to right, and both titles receive the same
            // positionOffset.
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // All titles are reset to their full selected or unselected state before the indicator is
        // told.
        selectedIndex = position;
        applySelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private SelectableTitleView title(int index) {
        View view = titleContainer.getChildAt(index);
        // Any child that is not a SelectableTitleView gets NO_TITLE, so the calls on it do
        // nothing.
        return view instanceof SelectableTitleView ? (SelectableTitleView) view : NO_TITLE;
    }

    /**
     * Gives the selected title full enter (1) and every other title full leave (1), which undoes
     * any partial values left from scrolling.
     */
    private void applySelection() {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            SelectableTitleView title = title(i);
            if (i == selectedIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
    }

    /**
     * Fallback title whose callbacks do nothing and whose content bounds are all 0.
     */
    private static final SelectableTitleView NO_TITLE = new SelectableTitleView() {
        @Override
        public void onSelected(int index, int totalCount) {
        }

        @Override
        public void onDeselected(int index, int totalCount) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public int getContentLeft() {
            return 0;
        }

        @Override
        public int getContentTop() {
            return 0;
        }

        @Override
        public int getContentRight() {
            return 0;
        }

        @Override
        public int getContentBottom() {
            return 0;
        }
    };
}
