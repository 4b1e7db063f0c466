/*
 * Drives a repeating count-down on a RoomCountDownView: each time its animation ends, the listener
 * lowers the view's count, shows the new value and replays the view's scale animation until the
 * count reaches 0.
 */
package app.anchor.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.wellara.eos.anchor.widget.RoomCountDownView;

public class CountDownAnimationListener implements Animation.AnimationListener {
    public final RoomCountDownView view;
    public CountDownAnimationListener(RoomCountDownView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The decrement comes first, so a count of 3 shows 2, then 1, then 0 over three animation
        // ends.
        this.view.count--;
        this.view.setCount(this.view.count);
        if (this.view.count > 0) {
            this.view.playAnimation(this.view.scaleAnimation);
            return;
        }
        // When the count reaches 0, the view goes GONE and the end listener, if set, is called
        // once.
        this.view.setVisibility(View.GONE);
        if (this.view.countDownEndListener != null) {
            this.view.countDownEndListener.call();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
