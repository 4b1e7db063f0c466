/*
 * Pager title whose text color follows the scroll. onEnter passes enterPercent with normalColor
 * and selectedColor to ColorBlender.evaluate, and onLeave passes leavePercent with the two colors
 * swapped. The selection callbacks are empty, so the color set by the last scroll callback stays.
 */
package torviNor.widget.topbar.title;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.widget.indicator.util.ColorBlender;

/**
 * 颜色渐变的title
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorBlender.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorBlender.evaluate(leavePercent, selectedColor, normalColor));
    }

    /**
     * Negative padding becomes 0 and is applied to left and right only, in pixels; e.g. -5 removes
     * horizontal padding, 12 gives 12 px on each side.
     */
    public void setPadding(int padding) {
        int realPadding = Math.max(0, padding);
        setPadding(realPadding, 0, realPadding, 0);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
