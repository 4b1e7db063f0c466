/*
 * Uses each animated value from SwipeAnimationStarter's animator as the view's new left edge and
 * keeps its width, top and bottom, so the view slides without resizing.
 */
package app.push;

import android.animation.ValueAnimator;

import com.wellara.eos.basecomponent.push.InnerAppNotificationView;

public class SwipeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeAnimationStarter owner;

    public SwipeAnimatorUpdateListener(SwipeAnimationStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        // For example, the value 40 on a 300-wide view lays it out from 40 to 340.
        InnerAppNotificationView.layoutView(owner.view, animatedValue, owner.view.getTop(),
                animatedValue + owner.view.getWidth(), owner.view.getBottom());
    }
}
