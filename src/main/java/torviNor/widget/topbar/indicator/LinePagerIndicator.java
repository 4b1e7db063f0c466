/*
 * Draws a single rounded line, solid or gradient, under a navigator's tabs. The navigator hands it
 * the list of tab bounds after layout. Each pager scroll then interpolates the line's left and
 * right edges between the current and the next tab, chosen by mode, and redraws. Selection and
 * scroll-state events change nothing, so the line moves only on scroll calls.
 */
package torviNor.widget.topbar.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

import torviNor.widget.topbar.base.IPagerIndicator;
import torviNor.widget.topbar.base.PositionData;

/**
 * A line under the selected tab that follows the pager while it scrolls. The line spans the tab
 * (MODE_MATCH_EDGE), its text (MODE_WRAP_CONTENT) or a set width centred on it (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Choose which edges of each PositionData the line spans; any other value behaves as
     * MODE_MATCH_EDGE.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /** A line colour running from startColor to endColor. */
    public static class GradientColor {
        public final int startColor;
        public final int endColor;

        public GradientColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }
    }

    public int mode = MODE_MATCH_EDGE;
    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    public float yOffset;
    public int color = 0xFFF73B62;
    public GradientColor gradientColor;
    /**
     * Kept by reference; the navigator refills this same list and passes it again after each
     * layout.
     */
    public List<PositionData> positionDataList;
    /**
     * Empty until the first onPageScrolled, so nothing is drawn before then.
     */
    public final RectF lineRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Sizes in dp are turned into pixels: on a screen of density 3 the line is 9 px high and,
        // in MODE_EXACTLY, 30 px wide.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    /**
     * These setters do not redraw; the new value shows at the next onPageScrolled or draw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Setting a solid colour clears any gradient, since onDraw uses the gradient whenever one
        // is set.
        this.gradientColor = null;
        invalidate();
    }

    public void setGradientColor(GradientColor gradientColor) {
        this.gradientColor = gradientColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRect.width() <= 0) {
            return;
        }
        if (gradientColor != null) {
            // The gradient spans the line's own left to right, so its colours move with the line;
            // a new shader is built on each draw.
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0,
                    gradientColor.startColor, gradientColor.endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Indices are clamped to the list, so on the last tab, or past it, current and next are
        // the same tab and the line rests there; a negative position uses the first tab.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, positionDataList.size() - 1)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, positionDataList.size() - 1)));
        // With current edges 0 and 100, next edges 100 and 220 and positionOffset 0.5, the line
        // runs from 50 to 160, so its width changes smoothly between tabs of different widths.
        float left = leftOf(current) + (leftOf(next) - leftOf(current)) * positionOffset;
        float right = rightOf(current) + (rightOf(next) - rightOf(current)) * positionOffset;
        // The line sits at the view's bottom, raised by yOffset, and is lineHeight tall.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    private float leftOf(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.contentLeft;
        }
        if (mode == MODE_EXACTLY) {
            // The line is centred on the tab's full bounds, not its text: a tab from 100 to 300
            // with lineWidth 30 gives 185 to 215.
            return data.horizontalCenter() - lineWidth / 2;
        }
        return data.left;
    }

    private float rightOf(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.contentRight;
        }
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + lineWidth / 2;
        }
        return data.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
