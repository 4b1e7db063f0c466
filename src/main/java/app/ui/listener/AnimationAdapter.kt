/*
 * Abstract Animation.AnimationListener with empty bodies for every callback, so a subclass
 * overrides only the view-animation events it needs.
 */
package app.ui.listener

import android.view.animation.Animation

abstract class AnimationAdapter : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
