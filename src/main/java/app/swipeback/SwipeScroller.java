/*
 * A Scroller with a linear interpolator where every scroll uses the duration field, which is 300
 * ms unless setDuration changes it, so each settle animation has the same length.
 */
package app.swipeback;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 功能: 自定义交互动画时长
 */
public class SwipeScroller extends Scroller {

    // 默认时长 300ms
    public static final int DEFAULT_DURATION = 300;

    // 自定义时长
    public int duration = DEFAULT_DURATION;

    public SwipeScroller(Context context) {
        super(context, new LinearInterpolator());
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored and replaced by this.duration, so a caller cannot
        // change the length of a single scroll.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
