package app.base.dialog

import android.animation.Animator
import app.ui.listener.AnimatorAdapter

class DismissAnimatorListener(val dialog: AnimatedDialog): AnimatorAdapter() {
    /**
     * Animator.cancel also fires onAnimationEnd, so finishDismiss can run twice for one dismissal.
     */
    override fun onAnimationCancel(animation: Animator?) {
        AnimatedDialog.finishDismiss(dialog)
    }

    override fun onAnimationEnd(animation: Animator?) {
        AnimatedDialog.finishDismiss(dialog)
    }
}
