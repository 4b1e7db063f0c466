/*
 * Connects a ViewPager to a MagicIndicator by registering one page change listener, which passes
 * each scroll, selection and scroll-state event on unchanged.
 */
package topbar.indicator.pager.helper;

import android.support.v4.view.ViewPager;

import torviNor.widget.topbar.base.MagicIndicator;

/**
 * Lets a MagicIndicator follow a ViewPager's scrolling and page changes.
 */
public class IndicatorBinder {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener, so binding the same pager and indicator twice delivers
        // every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
