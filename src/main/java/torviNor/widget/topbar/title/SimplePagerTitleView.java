/*
 * Single-line, centered pager tab title, ellipsized at the end. onSelected and onDeselected swap
 * text color, background resource and alpha between the selected and normal fields, faking bold
 * for the selected state when selectTextBold is set; the scroll callbacks do nothing here. The
 * getContent methods report the text's box centered in the view, for drawing an indicator. Fields
 * start at zero, so setters should run before the first selection callback: alpha 0 makes the view
 * fully transparent and resource 0 clears the background.
 */
package torviNor.widget.topbar.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.widget.indicator.title.SelectableTitleView;

@SuppressLint("AppCompatCustomView")
public class SimplePagerTitleView extends TextView implements SelectableTitleView {
    public int selectedColor;
    public int normalColor;

    public float selectedAlpha;
    public float normalAlpha;

    public int selectedBgRes;
    public int normalBgRes;

    /**
     * When true, selection toggles fake bold on the paint rather than changing the typeface.
     */
    public boolean selectTextBold;
    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if(selectTextBold){
            getPaint().setFakeBoldText(true);
        }
        setTextColor(selectedColor);
        setBackgroundResource(selectedBgRes);
        setAlpha(selectedAlpha);
    }

    public void enableSelectTextBold(){
        selectTextBold = true;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if(selectTextBold){
            getPaint().setFakeBoldText(false);
        }
        setTextColor(normalColor);
        setBackgroundResource(normalBgRes);
        setAlpha(normalAlpha);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // Horizontal center of the view in parent coordinates minus half the text width; e.g. left
        // 100, width 80 and text 40 wide give 120, and getContentRight gives 160.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Measured from the view's own top using font height bottom minus top; e.g. view height 60
        // and font height 20 give 20, and getContentBottom gives 40.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public float getNormalAlpha() {
        return normalAlpha;
    }

    public void setNormalAlpha(float normalAlpha) {
        this.normalAlpha = normalAlpha;
    }

    public float getSelectedAlpha() {
        return selectedAlpha;
    }

    public void setSelectedAlpha(float selectedAlpha) {
        this.selectedAlpha = selectedAlpha;
    }
    public void setSelectTextBold(boolean selectTextBold){
        this.selectTextBold = selectTextBold;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Stores a drawable resource id that onSelected passes to setBackgroundResource, not a color
     * value.
     */
    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgRes = selectedBgColor;
    }

    public void setNormalBgColor(int normalBgColor) {
        this.normalBgRes = normalBgColor;
    }
}
