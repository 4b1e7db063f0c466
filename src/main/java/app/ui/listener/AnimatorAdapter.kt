/*
 * Open Animator.AnimatorListener whose four callbacks all do nothing, so property-animation
 * listeners can override just the events they need.
 */
package app.ui.listener

import android.animation.Animator

open class AnimatorAdapter : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
