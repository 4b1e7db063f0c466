/*
 * A "3, 2, 1" room countdown view. initView finds the text view and shows the current count.
 * startCountDown resets the count to 3 and plays a one-second scale-down animation whose
 * CountDownAnimationListener receives this view. The callback set through setOnCountDownEnd is
 * kept in countDownEndListener.
 */
package com.wellara.eos.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.wellara.eos.anchor.R;
import com.quavatro.ingkee.base.ui.view.CustomBaseViewRelative;

import app.anchor.dialog.CountDownAnimationListener;

import rx.functions.Action0;

/**
 * 直播间倒计时
 */
public class RoomCountDownView extends CustomBaseViewRelative {
    public static final String TAG = "RoomCountDownView";
    /**
     * The count starts at 3, and each startCountDown resets it to 3.
     */
    public int count = 3;
    public TextView countTextView;
    public ScaleAnimation scaleAnimation;
    public RoomCountDownView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.room_countdown;
    }

    @Override
    public void initView() {
        // setCount and startCountDown rely on countTextView, so initView must have run first.
        countTextView = findViewById(R.id.txt_countdown);
        setCount(count);
    }

    public void setCount(int i) {
        countTextView.setText(String.valueOf(i));
    }

    public Action0 countDownEndListener;

    public void setOnCountDownEnd(Action0 countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }

    /**
     * The null check covers a cancel before any startCountDown.
     */
    public void cancelAnimation() {
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
    }

    public void playAnimation(Animation animation) {
        countTextView.startAnimation(animation);
    }

    public void startCountDown() {
        count = 3;
        setCount(count);
        countTextView.setVisibility(VISIBLE);
        // The animation shrinks the text from full size to 16% around its own centre.
        scaleAnimation = new ScaleAnimation(1.0f, 0.16f, 1.0f, 0.16f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);

        scaleAnimation.setAnimationListener(new CountDownAnimationListener(this));

        playAnimation(scaleAnimation);
    }

    public RoomCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
