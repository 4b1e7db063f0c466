/*
 * Animator listener for a GoInRoomView's tip: it makes tipView visible when the animation starts
 * and removes tipView from the view when it ends. Cancel and repeat callbacks do nothing.
 */
package app.live.chat.welcome;

import android.animation.Animator;
import android.view.View;

import com.wellara.eos.dalrovel.room.chat.GoInRoomView;

public class GoInRoomAnimatorListener implements Animator.AnimatorListener {

    public final GoInRoomView view;

    public GoInRoomAnimatorListener(GoInRoomView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The tip is removed from the view, not hidden, so it has to be added again before it can
        // be shown again.
        view.removeView(view.tipView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
