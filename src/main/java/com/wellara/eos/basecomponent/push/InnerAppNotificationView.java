/*
 * Shows an in-app push message as a card with an icon, title and body, which can be dismissed by
 * swiping or by timeout. Each touch goes first to a GestureDetector using SwipeGestureListener.
 * When the detector leaves an ACTION_UP unconsumed, autoDismiss looks at the card's left and right
 * edges and either slides it out or posts an animation back to its start. While the view is
 * attached, a CountDownHandler ticks once a second and tells a CountDownListener when the count
 * runs out; detaching pauses it and notifies the DisappearListener. Static accessors expose the
 * listeners, message, start position and layout to helper tasks.
 */
package com.wellara.eos.basecomponent.push;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellara.eos.basecomponent.R;

import app.util.ContextUtils;
import app.push.EosPushMsgEntity;
import app.push.SwipeAnimationStarter;
import app.eos.base.component.push.SwipeGestureListener;
import app.push.SwipeLayoutTask;

/**
 * EOS自定义应用内notification view
 */
public class InnerAppNotificationView extends FrameLayout {
    public final static String TAG = "SwipeNotification";
    public final static int DIRECTION_LEFT = 1;
    public final static int DIRECTION_RIGHT = 2;
    public final static int DISMISS_SPEED = 60;
    /**
     * Start value of the countdown. The first tick is sent at once and the rest follow one second
     * apart, so onFinish runs about four seconds after attach.
     */
    public final static int COUNTDOWN_SECONDS = 5;
    public ImageView iconView;
    public TextView contentView;
    public TextView titleView;
    public CountDownHandler countDownHandler;
    public ClickListener clickListener;
    public DisappearListener disappearListener;
    public EosPushMsgEntity pushMsg;
    /**
     * Static, so all instances share it, and each construction overwrites it with the current
     * screen width.
     */
    public static float screenWidth;
    public GestureDetector gestureDetector;
    /**
     * Set when a slide-out starts and not cleared in this class, so later ACTION_UP events do
     * nothing.
     */
    public boolean dismissing = false;
    /**
     * Captured on each attach, truncated to int, before any drag moves the view.
     */
    public Point originalPosition;

    public InnerAppNotificationView(@NonNull Context context) {
        this(context, null);
    }

    public InnerAppNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerAppNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_inner_app_notification, this);
        iconView = findViewById(R.id.iv_icon);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);

        screenWidth = ContextUtils.getScreenWidth(context);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this, context));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        originalPosition = new Point();
        originalPosition.x = (int) getX();
        originalPosition.y = (int) getY();
        // The handler exists only after setOnCountDownListener is called. If that happens after
        // attach, counting waits for the next attach.
        if (countDownHandler != null) {
            countDownHandler.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing drops the pending tick, so a detached view stops counting; the disappear
        // callback then runs on every detach.
        if (countDownHandler != null) {
            countDownHandler.pause();
        }
        if (disappearListener != null) {
            disappearListener.onDisappear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        // The detector sees every event, and onUp runs only for an ACTION_UP the detector did not
        // consume. Returning true keeps this view receiving the rest of each gesture.
        if (!gestureDetector.onTouchEvent(event) && up) {
            onUp(event);
        }
        return true;
    }

    private void onUp(MotionEvent event) {
        Log.d(TAG, "onUp: ");
        if (dismissing) {
            return;
        }
        autoDismiss();
    }

    /**
     * The message is kept for getPushMsg, and the icon view is not set here. A null message throws
     * NullPointerException.
     */
    public void setData(EosPushMsgEntity pushMsg) {
        this.pushMsg = pushMsg;
        contentView.setText(pushMsg.getBody());
        titleView.setText(pushMsg.getTitle());
    }

    private void autoDismiss() {
        Log.d(TAG, "autoDisappear: ");
        // Example with screenWidth 1080: a left edge past 216 slides the card out with +60, a
        // right edge below 864 slides it out with -60, and otherwise the card animates back. The
        // left test wins when both hold.
        if (getLeft() > (screenWidth / 5)) {
            dismissSlide(DIRECTION_LEFT);
        } else if (getRight() < (screenWidth * 4 / 5)) {
            dismissSlide(DIRECTION_RIGHT);
        } else {
            resetPosition();
        }
    }

    private void layoutAt(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    private void resetPosition() {
        // Clearing first stops any running animation before the reset animation is posted to the
        // view's queue.
        clearAnimation();
        post(new SwipeAnimationStarter(this));
    }

    private void dismissSlide(int direction) {
        dismissing = true;
        // DIRECTION_LEFT gives +60 and any other value gives -60; the sign is handed to
        // SwipeLayoutTask.
        int speed = direction == DIRECTION_LEFT ? DISMISS_SPEED : -DISMISS_SPEED;
        Log.d(TAG, "disappear: speed=" + speed);
        clearAnimation();
        post(new SwipeLayoutTask(this, speed));
    }

    public void setOnCountDownListener(CountDownListener l) {
        // Only creates the handler; counting starts at the next onAttachedToWindow.
        countDownHandler = new CountDownHandler(COUNTDOWN_SECONDS, l);
    }

    public void setOnClickNotificationListener(ClickListener l) {
        clickListener = l;
    }

    public void setOnDisappearListener(DisappearListener l) {
        disappearListener = l;
    }

    // 供手势监听与动画任务访问视图状态的静态入口
    public static ClickListener getClickListener(InnerAppNotificationView view) {
        return view.clickListener;
    }

    public static EosPushMsgEntity getPushMsg(InnerAppNotificationView view) {
        return view.pushMsg;
    }

    public static DisappearListener getDisappearListener(InnerAppNotificationView view) {
        return view.disappearListener;
    }

    public static Point getOriginalPosition(InnerAppNotificationView view) {
        return view.originalPosition;
    }

    /**
     * Lets the swipe tasks move the view through the private layoutAt.
     */
    public static void layoutView(InnerAppNotificationView view, int l, int t, int r, int b) {
        view.layoutAt(l, t, r, b);
    }

    public static float getScreenWidth() {
        return screenWidth;
    }

    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that calls
     * setOnCountDownListener. Every tick uses message what 0.
     */
    static class CountDownHandler extends Handler {
        public int remaining;
        public boolean paused;
        public CountDownListener listener;

        public CountDownHandler(int countDownSeconds, CountDownListener l) {
            remaining = countDownSeconds;
            listener = l;
        }

        public void pause() {
            paused = true;
            // remaining is kept, so a later resume continues from where counting stopped; the
            // paused flag also stops a tick already dequeued.
            removeMessages(0);
        }

        public void resume() {
            paused = false;
            // Sends the first tick at once, so each resume uses up one count immediately.
            sendEmptyMessage(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (paused) {
                // paused，不再进入循环
                return;
            }
            // Trace from 5: ticks at 0 s, 1 s, 2 s and 3 s take it to 4, 3, 2 and 1. The tick at 4
            // s reaches 0 and calls onFinish, and no further tick is scheduled.
            remaining--;
            if (remaining <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    public interface ClickListener {
        /**
         * 用户点击事件
         *
         * @param context
         *         context
         * @param pushMsg
         *         pushMsg
         */
        void onNotificationClick(Context context, EosPushMsgEntity pushMsg);
    }

    /**
     * Called whenever a tick brings remaining to zero or below.
     */
    public interface CountDownListener {
        void onFinish();
    }

    /**
     * Called from onDetachedFromWindow on each detach.
     */
    public interface DisappearListener {
        void onDisappear();
    }
}
