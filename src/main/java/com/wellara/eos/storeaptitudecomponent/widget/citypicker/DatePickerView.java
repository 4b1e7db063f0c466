/*
 * Vertical wheel picker that draws a list of StateModel names, with the selected entry at the
 * center and its neighbors spaced above and below, fading with distance. Dragging adds to
 * scrollOffset, and each time it passes half an item spacing the selection moves one step. In loop
 * mode that step rotates the list; otherwise it changes selectedIndex. On release,
 * smoothScrollToCenter schedules a HandlerTask on the Timer every 10 ms, and each run posts a
 * message to the ScrollHandler built with this view. Layout must run before anything is drawn, and
 * the list must be non-empty.
 */
package com.wellara.eos.storeaptitudecomponent.widget.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellara.eos.storeaptitudecomponent.R;

import app.citypicker.ScrollHandler;
import app.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Loop View
 */
public class DatePickerView extends View {
    public static final float DEFAULT_PADDING = 10.0f;
    /**
     * Item spacing is minTextSize times this ratio; with minTextSize at 45px the spacing is 126px,
     * and a drag of more than 63px moves the selection one step.
     */
    public static final float ITEM_SPACE_RATIO = 2.8f;
    public Context context;

    public float lastTouchY;
    public Paint selectedPaint;
    public Paint unselectedPaint;
    public List<StateModel> items;
    /**
     * In loop mode selectedIndex stays put while the list itself rotates under it; otherwise the
     * list stays fixed and selectedIndex moves.
     */
    public boolean isLoop = true;
    public int viewHeight;
    public int viewWidth;
    public int selectedIndex;
    public OnSelectListener listener;
    public Timer timer;
    /**
     * onMeasure replaces both text sizes and sets them equal, so text size stays constant and only
     * alpha varies with distance from center.
     */
    public float maxTextSize = 40;
    public float minTextSize = 20;
    public float maxAlpha = 255;
    public float minAlpha = 120;
    /**
     * Vertical displacement of the centered item in pixels, positive meaning moved down; during a
     * drag it stays within about half an item spacing.
     */
    public float scrollOffset = 0;
    public boolean isMeasured = false;
    public HandlerTask scrollTask;
    public Handler handler;
    public boolean canScroll = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handler receives the messages that HandlerTask posts, and it is created with a
        // reference to this view.
        this.handler = new ScrollHandler(this);
        this.context = context;
        initPaints();
    }

    // static accessors to the scroll state
    public static float getScrollOffset(DatePickerView view) {
        return view.scrollOffset;
    }

    public static HandlerTask getScrollTask(DatePickerView view) {
        return view.scrollTask;
    }

    public static void dispatchSelected(DatePickerView view) {
        view.notifySelected();
    }

    public static float setScrollOffset(DatePickerView view, float scrollOffset) {
        view.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static HandlerTask setScrollTask(DatePickerView view, HandlerTask scrollTask) {
        view.scrollTask = scrollTask;
        return scrollTask;
    }

    /**
     * init paints
     */
    private void initPaints() {
        // A timer is also created in onAttachedToWindow, because onDetachedFromWindow cancels it
        // and a cancelled Timer cannot schedule again.
        timer = new Timer();
        items = new ArrayList<>();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        int color = ContextCompat.getColor(context, R.color.black);

        selectedPaint.setColor(color);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        // setAlpha replaces the alpha in this color on every draw, so only its RGB part lasts.
        int color2 = Color.parseColor("#99000000");
        unselectedPaint.setColor(color2);
    }

    /**
     * notify select item
     */
    private void notifySelected() {
        // Requires items to be non-empty and selectedIndex to be a valid index.
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex), selectedIndex);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false when scrolling is disabled means onTouchEvent never runs, so the view
        // neither drags nor snaps.
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any messages the task already queued, so none reach the handler after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewHeight and viewWidth are zero until onMeasure has run.
        if (!isMeasured) return;
        drawItems(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        maxTextSize = ContextUtils.dp2px(context, 15.0F);
        minTextSize = maxTextSize;
        isMeasured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (event.getY() - lastTouchY);
                // With spacing 126 the threshold is 63: an offset of 70 moves the selection to the
                // item above.
                if (scrollOffset > minTextSize * ITEM_SPACE_RATIO / 2) {
                    // Non-loop mode at the first item: the offset keeps growing, so the item
                    // follows the finger past center, but no step is taken.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!isLoop) selectedIndex--;
                    moveLastToFirst();
                    // Continuing the example, 70 - 126 = -56, which is where the new center item
                    // was already drawn, so the picture does not jump.
                    scrollOffset = scrollOffset - minTextSize * ITEM_SPACE_RATIO;
                } else if (scrollOffset < -minTextSize * ITEM_SPACE_RATIO / 2) {
                    // This check runs in both modes, so dragging upward stops stepping whenever
                    // selectedIndex is the last index.
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!isLoop) selectedIndex++;
                    moveFirstToLast();
                    scrollOffset = scrollOffset + minTextSize * ITEM_SPACE_RATIO;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                smoothScrollToCenter();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setData(List<StateModel> array) {
        items = array;
        // The list is stored by reference, so loop-mode rotations reorder the caller's list; the
        // starting selection is a quarter of the way in, for example index 2 of 10, and the
        // listener is not notified.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    /**
     * set is loop
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * set listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * select item
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // Loop mode rotates the list until the chosen item sits at index size/2: with 10 items
            // and selected 8, distance is -3, giving three moveFirstToLast calls and leaving the
            // index at 5.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToLast();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToFirst();
                    selectedIndex++;
                }
            }
        }
        invalidate();

        // Fires even when the selection did not change.
        notifySelected();
    }

    public void setSelected(String selectItem) {

        // With no match, or a null name, the selection stays as it was and no notification is
        // sent.
        for (int i = 0; i < items.size(); i++) {
            if (selectItem != null && selectItem.equals(items.get(i).name)) {
                setSelected(i);
                break;
            }
        }

    }

    private void moveFirstToLast() {
        // Does nothing outside loop mode, where the callers change selectedIndex instead.
        if (isLoop) {
            StateModel first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void moveLastToFirst() {
        if (isLoop) {
            StateModel last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    private void drawItems(Canvas canvas) {
        // Scale of the centered item comes from its own offset, so it dims as it is dragged away.
        float scale = calcScale(viewHeight / 4.0F, scrollOffset);
        selectedPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        selectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Centers the glyphs vertically on y: with top -40 and bottom 10 the baseline sits 15px
        // below y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        StateModel selectName = items.get(selectedIndex);
        canvas.drawText(selectName != null ? selectName.name : "", x, baseline, selectedPaint);
        // Draws every item above the selection, then every item below; items past viewHeight/4 get
        // scale 0 and are still drawn at minAlpha.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawSideItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawSideItem(canvas, i, 1);
        }
    }


    /**
     * draw side item
     *
     * @param canvas    canvas to draw on
     * @param itemDist  distance
     * @param direction -1 means up , 1 means down
     */
    private void drawSideItem(Canvas canvas, int itemDist, int direction) {
        // Spacing 126, distance 1, scrollOffset 30: above gives 126 - 30 = 96 (y = center - 96),
        // below gives 156 (y = center + 156), so every item shifts down by 30.
        float offsetY = minTextSize * ITEM_SPACE_RATIO * itemDist + direction * scrollOffset;
        float scale = calcScale(viewHeight / 4.0F, offsetY);
        unselectedPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        unselectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float y = (float) (viewHeight / 2.0 + direction * offsetY);
        Paint.FontMetricsInt fmi = unselectedPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String name;
        StateModel itemName = items.get(selectedIndex + direction * itemDist);
        name = itemName != null ? itemName.name : "";
        float x = (float) (viewWidth / 2.0);
        canvas.drawText(name, x, baseline, unselectedPaint);
    }


    /**
     * distance from view center to calculate scale
     *
     * @param MAX_DISTANCE_TO_CENTER distance at which the scale reaches 0
     * @param distanceToCenter       distance of the item from the center
     * @return scale between 0 and 1
     */
    private float calcScale(float MAX_DISTANCE_TO_CENTER, float distanceToCenter) {
        // Squaring makes the sign of the distance irrelevant: with max 100, distance 50 gives 0.75
        // and distance 100 or more is clamped to 0.
        float result = (float) (1 - Math.pow((distanceToCenter / MAX_DISTANCE_TO_CENTER), 2));
        if (result < 0) result = 0;
        return result;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any running snap, so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void smoothScrollToCenter() {
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        // Cancels the previous task so only one snap task runs at a time.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new HandlerTask(handler);
        // Starts at once and repeats every 10 ms on the Timer's own thread; each run only posts a
        // message.
        timer.schedule(scrollTask, 0, 10);
    }

    public static class HandlerTask extends TimerTask {
        public Handler handler;

        public HandlerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    }


    /**
     * call back  of select item
     */
    public interface OnSelectListener {

        /**
         * The index refers to the current list, which loop mode may have rotated.
         */
        void onSelect(StateModel person, int index);

    }
}
