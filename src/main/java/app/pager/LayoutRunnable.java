package app.pager;

import android.view.ViewGroup;

import torviNor.widget.WrapViewPager;

/**
 * Posted when the primary page changes, so the pager measures again to that page's height.
 */
public class LayoutRunnable implements Runnable {
    private final WrapViewPager.WrapPagerAdapter adapter;
    private final ViewGroup container;

    public LayoutRunnable(WrapViewPager.WrapPagerAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void run() {
        if (adapter.getPrimaryView() != null) {
            container.requestLayout();
        }
    }
}
