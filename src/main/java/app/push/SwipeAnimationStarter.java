/*
 * Slides an in-app notification view horizontally, with deceleration, from its current left edge
 * back to its original x position; SwipeAnimatorUpdateListener applies each frame and reads the
 * view through this object.
 */
package app.push;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.wellara.eos.basecomponent.push.InnerAppNotificationView;

public class SwipeAnimationStarter implements Runnable {
    public final InnerAppNotificationView view;

    public SwipeAnimationStarter(InnerAppNotificationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ValueAnimator va = ValueAnimator.ofInt(view.getLeft(), InnerAppNotificationView.getOriginalPosition(view).x);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new SwipeAnimatorUpdateListener(this));
        va.start();
    }
}
