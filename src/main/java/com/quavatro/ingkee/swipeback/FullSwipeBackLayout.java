package com.quavatro.ingkee.swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.swipeback.SwipeScroller;

/**
 * Wraps a page so a rightward drag that starts anywhere on it slides the page away. Released past
 * a third of the width, the page slides out to the right edge; otherwise it slides back.
 * Listeners hear the offset as it changes.
 */
public class FullSwipeBackLayout extends FrameLayout {

    public interface OnSwipeProgressChangedListener {
        /**
         * fractionAnchor: offset over the distance to the anchor, the right edge the page slides
         * out to. fractionScreen: offset over the screen width. Both reach 1 once the page is out.
         */
        void onSwipeProgressChanged(float fractionAnchor, float fractionScreen);
    }

    private final List<OnSwipeProgressChangedListener> listeners = new ArrayList<>();
    private final SwipeScroller scroller;
    private final int touchSlop;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public FullSwipeBackLayout(Context context) {
        super(context);
        scroller = new SwipeScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnSwipeProgressChangedListener(OnSwipeProgressChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Puts the page back in place at once.
     */
    public void reset() {
        scroller.forceFinished(true);
        dragging = false;
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (dx > touchSlop && dx > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                int offset = Math.max(0, Math.min(getWidth(), -getScrollX() + (int) (x - lastX)));
                lastX = x;
                dragging = true;
                scrollTo(-offset, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int current = -getScrollX();
                    int target = current > getWidth() / 3 ? getWidth() : 0;
                    scroller.startScroll(getScrollX(), 0, -target - getScrollX(), 0);
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float fraction = -l / (float) width;
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (OnSwipeProgressChangedListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeProgressChanged(fraction, -l / screenWidth);
        }
    }
}
