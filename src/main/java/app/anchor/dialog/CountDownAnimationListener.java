package app.anchor.dialog;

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

    /**
     * Each finished animation counts down one step and shows the new number. Starting at 3, it
     * shows 2 and then 1, each with a replayed scale animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        RoomCountDownView.decrementCount(this.view);
        RoomCountDownView roomCountDownView = this.view;
        RoomCountDownView.updateCount(roomCountDownView, RoomCountDownView.getCount(roomCountDownView));
        if (RoomCountDownView.getCount(this.view) > 0) {
            RoomCountDownView roomCountDownView2 = this.view;
            RoomCountDownView.playAnimation(roomCountDownView2, RoomCountDownView.getScaleAnimation(roomCountDownView2));
            return;
        }
        // When the count reaches 0, the view goes GONE (8) and the end listener, if set, is called
        // once.
        this.view.setVisibility(8);
        if (RoomCountDownView.getCountDownEndListener(this.view) != null) {
            RoomCountDownView.getCountDownEndListener(this.view).call();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
