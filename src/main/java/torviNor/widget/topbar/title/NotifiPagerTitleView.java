/*
 * Tab title built from a ColorTransitionPagerTitleView and a red-dot image, inflated from
 * sdk_layout_notifi_pager_title. Colors, size, text, typeface and scroll callbacks go to the inner
 * title, and the inner title's content bounds are reported to the indicator. Selection only
 * switches the inner title between bold and normal typeface. The red dot can be toggled from any
 * thread.
 */
package torviNor.widget.topbar.title;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.ContextUtils;
import app.widget.indicator.title.SelectableTitleView;
import app.widget.indicator.task.RedPointVisibilityTask;

import com.quavatro.meelivevideo.R;

/**
 * 带有红点的title
 */
public class NotifiPagerTitleView extends RelativeLayout implements SelectableTitleView {
    /**
     * Set by initViews, which every constructor calls, so the forwarding methods can use these
     * directly.
     */
    public ColorTransitionPagerTitleView titleView;
    public ImageView redPointView;

    public void setNormalColor(int color) {
        titleView.setNormalColor(color);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        // Does not call titleView.onSelected, so the inner title's selected color, background and
        // alpha are not applied here.
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void setSelectTextBold(boolean selectTextBold) {
        titleView.setSelectTextBold(selectTextBold);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    /**
     * Content bounds are the inner title's own, measured against its position inside this layout.
     */
    @Override
    public int getContentLeft() {
        return titleView.getContentLeft();
    }

    @Override
    public int getContentTop() {
        return titleView.getContentTop();
    }

    @Override
    public int getContentRight() {
        return titleView.getContentRight();
    }

    @Override
    public int getContentBottom() {
        return titleView.getContentBottom();
    }

    public void setTitleTextSize(int unit, int size) {
        titleView.setTextSize(unit, size);
    }

    public void setSelectedColor(int color) {
        titleView.setSelectedColor(color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always measures at exactly 120 by 30 dp, converted
        // through dp2px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ContextUtils.dp2px(getContext(), 120.0F), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ContextUtils.dp2px(getContext(), 30.0F), MeasureSpec.EXACTLY));
    }

    public NotifiPagerTitleView(Context context) {
        super(context);
        initViews(context);
    }


    public NotifiPagerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NotifiPagerTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sdk_layout_notifi_pager_title, this);
        titleView = findViewById(R.id.sdk_simple_pager_tv);
        redPointView = findViewById(R.id.sdk_red_point_iv);
    }

    public void setTypeface(Typeface typeFace){
        titleView.setTypeface(typeFace);
    }

    /**
     * Off the main thread the change is posted to this view as a RedPointVisibilityTask; on it,
     * the dot is shown or removed from layout at once.
     */
    public void setRedPoint(final boolean visible) {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            post(new RedPointVisibilityTask(this,visible));
        }else{
            redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(String text){
        titleView.setText(text);
    }
}
