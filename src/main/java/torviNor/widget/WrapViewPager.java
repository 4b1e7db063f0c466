/*
 * ViewPager whose height follows the current page and whose paging can be switched off. setAdapter
 * accepts only a WrapPagerAdapter. That adapter records the page view passed to setPrimaryItem and
 * posts a LayoutRunnable on the container. onMeasure measures the recorded page with unbounded
 * height and fixes the pager's height to it. The canScroll flag gates horizontal scroll checks,
 * touch interception and touch handling together.
 */
package torviNor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.pager.LayoutRunnable;

/**
 * 使用前提:
 * 使用{@link ViewPager#setAdapter(PagerAdapter)} 时请使用 {@link WrapPagerAdapter}
 */
public class WrapViewPager extends ViewPager {
    public WrapPagerAdapter mAdapter = null;
    /**
     * When false, the pager neither intercepts nor handles touches and reports that it cannot
     * scroll, so gestures reach child or parent views.
     */
    public boolean canScroll = true;


    public WrapViewPager(@NonNull Context context) {
        this(context, null);
    }

    public WrapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollHorizontally(boolean scroll) {
        canScroll = scroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScroll && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a primary page view is recorded, the height spec from the parent is used
        // unchanged.
        View obj = mAdapter == null ? null : mAdapter.getPrimaryView();
        if (obj != null) {
            // The page is measured with the pager's width and unlimited height. If it measures 300
            // px tall, the pager becomes exactly 300 px high.
            obj.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(obj.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // A null adapter fails the instanceof check and is rejected as well.
        if (adapter instanceof WrapPagerAdapter) {
            mAdapter = (WrapPagerAdapter) adapter;
        } else {
            throw new IllegalArgumentException("Please use WarpPagerAdapter");
        }
        super.setAdapter(adapter);
    }

    public abstract static class WrapPagerAdapter extends PagerAdapter {
        /**
         * The view last passed to setPrimaryItem. It stays null, and onMeasure keeps the parent's
         * height, if pages are not Views.
         */
        public View primaryView = null;

        public View getPrimaryView() {
            return primaryView;
        }

        /**
         * Final so the recording cannot be skipped. Subclasses react through onPrimaryItemChanged
         * instead.
         */
        @Override
        public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof View) {
                primaryView = (View) object;
                if (container != null) {
                    // Posted so it runs after the current pass, once primaryView has been updated.
                    container.post(new LayoutRunnable(this, container));
                }
            }
            onPrimaryItemChanged(container, position, object);
        }

        @Override
        public final void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof View) {
                primaryView = (View) object;
            }
        }

        public void onPrimaryItemChanged(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
