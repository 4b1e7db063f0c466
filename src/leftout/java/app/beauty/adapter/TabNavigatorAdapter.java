/*
 * Supplies the panel's tab titles and one shared line indicator to the pager navigator, with the
 * count and text read live from the panel's tabs. Each title is a NotifiPagerTitleView inside a
 * BadgePagerTitleView; clicking it moves the pager. The inner view is also appended to the panel's
 * titleViews, which BeautyPanel.call uses to set the red point.
 */
package app.beauty.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import torviNor.widget.topbar.base.BadgePagerTitleView;
import torviNor.widget.topbar.indicator.LinePagerIndicator;
import torviNor.widget.topbar.title.NotifiPagerTitleView;

import app.util.ContextUtils;
import app.ui.indicator.navigator.PagerIndicator;
import app.ui.indicator.navigator.PagerNavigatorAdapter;
import app.ui.indicator.navigator.PagerTitleView;

public class TabNavigatorAdapter extends PagerNavigatorAdapter {
    public LinePagerIndicator indicator;
    public final BeautyPanel panel;
    public final int normalColor;
    public final int selectedColor;
    /**
     * Receives BeautyPanel's per-title width (screen width divided by tab count) and passes it to
     * setInnerPagerTitleView.
     */
    public final int badgeOffset;

    public TabNavigatorAdapter(BeautyPanel panel, int startColor, int endColor, int offset) {
        this.panel = panel;
        this.normalColor = startColor;
        this.selectedColor = endColor;
        this.badgeOffset = offset;
    }

    @Override
    public int getCount() {
        return BeautyPanel.getTabs(panel).size();
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        final NotifiPagerTitleView simplePagerTitleView = new NotifiPagerTitleView(context);
        simplePagerTitleView.setText(BeautyPanel.getTabs(panel).get(index).title);
        simplePagerTitleView.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        simplePagerTitleView.setNormalColor(normalColor);
        simplePagerTitleView.setSelectedColor(selectedColor);
        badgePagerTitleView.setOnClickListener(v -> {
            // The pager is moved only when a different tab is clicked; every click clears the
            // badge view by passing null.
            if (index != BeautyPanel.getViewPager(panel).getCurrentItem()) {
                BeautyPanel.getViewPager(panel).setCurrentItem(index);
            }
            badgePagerTitleView.setBadgeView(null, -2, -2);
        });
        // Appended on every call, so index 0 stays the first title created.
        BeautyPanel.getTitleViews(panel).add(simplePagerTitleView);
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView, badgeOffset, -1);
        badgePagerTitleView.setAutoCancelBadge(true);
        return badgePagerTitleView;
    }

    @Override
    public PagerIndicator getIndicator(final Context context) {
        // Built once and reused on later calls.
        if (indicator == null) {
            // All sizes derive from dp2px of 2 dp. If that returns 6, the line height is 12, the
            // width 90, the radius 6 and the y offset 6.
            final int indicatorWidth = ContextUtils.dp2px(BeautyPanel.getContext(panel).getApplicationContext(), 2.0F);
            indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(indicatorWidth * 2);
            indicator.setLineWidth(indicatorWidth * 15);
            indicator.setRoundRadius(indicatorWidth);
            indicator.setYOffset(indicatorWidth * 1);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setMode(2);
        }
        // 这个位置防止被删除
        final ViewParent parent = indicator.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(indicator);
        }
        return indicator;
    }
}
