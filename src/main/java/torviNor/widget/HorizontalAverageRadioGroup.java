/*
 * Lays out a fixed number of equal-width radio buttons evenly across the screen. The XML
 * constructor reads itemCount, lrMargin and itemWidth, with widths in dp. It splits the width left
 * over after the items and side margins into itemCount−1 equal gaps, and uses half of lrMargin as
 * the left inset. addView then gives each child the gap as its right margin, except the one added
 * at position itemCount−1, and gives the first child the inset.
 */
package torviNor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import app.util.ContextUtils;

import com.quavatro.meelivevideo.R;

/**
 * 自定义RadioGroup,实现防止宽度中腰一致,防止挤占效果
 */
public class HorizontalAverageRadioGroup extends RadioGroup {

    public int itemCount;
    public float lrMargin;
    public float itemWidth;
    public int rightMargin;
    public int leftMargin;


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Assumes the params passed in are RadioGroup.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) params;
        // getChildCount is read before super.addView, so it is the index the new child will take.
        if (getChildCount() != itemCount - 1) {
            layoutParams.rightMargin = rightMargin;
        }
        if (getChildCount() == 0) {
            layoutParams.leftMargin = leftMargin;
        }
        super.addView(child, index, layoutParams);
    }


    /**
     * This constructor reads no attributes, so both margins stay 0.
     */
    public HorizontalAverageRadioGroup(Context context) {
        super(context);
    }

    public HorizontalAverageRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalAverageRadioGroup);
        itemCount = typedArray.getInteger(R.styleable.HorizontalAverageRadioGroup_itemCount, 0);
        lrMargin = typedArray.getFloat(R.styleable.HorizontalAverageRadioGroup_lrMargin, 0);
        itemWidth = typedArray.getFloat(R.styleable.HorizontalAverageRadioGroup_itemWidth, 0);
        typedArray.recycle();

        float screenW = ContextUtils.getScreenWidth(context) - ContextUtils.dp2px(context, lrMargin);
        float itemW = ContextUtils.dp2px(context, itemWidth);
        // Example: a 1080 px screen at 3x density with lrMargin 20 dp leaves 1020 px. Five 60 dp
        // (180 px) items take 900 px, so each gap is (1020−900)/4 = 30 px.
        rightMargin = (int) ((screenW - (itemCount * itemW)) / (itemCount - 1));
        leftMargin = ContextUtils.dp2px(context, lrMargin) / 2;
    }
}
