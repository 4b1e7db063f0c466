package app.base.dialog

import android.animation.Animator
import android.content.Context
import android.view.View

/**
 * 对Dialog的显示隐藏动画的封装
 */
abstract class AnimatedDialog(context: Context) : SafeDialog(context) {
    private var animator: Animator? = null

    companion object {
        fun finishDismiss(dialog : AnimatedDialog){
            dialog.dismissImmediately()
        }
    }

    /**
     * Stops a still-running show animation so it does not keep driving a view that is being
     * dismissed.
     */
    private fun dismissImmediately() {
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }


        super.dismiss()
    }

    /**
     * The real dismissal is deferred until this animation ends or is cancelled.
     */
    override fun dismiss() {
        var animator = this.createDismissAnimator()
        animator.setTarget(this.targetView)
        animator.addListener(DismissAnimatorListener(this))
        animator.start()
    }

    abstract val targetView: View?

    override fun show() {
        // The dialog is shown first so targetView exists when the animator starts.
        super.show()
        animator = this.createShowAnimator()
        if (animator != null) {
            animator!!.setTarget(this.targetView)
            animator!!.start()
        }

    }

    abstract fun createShowAnimator(): Animator

    abstract fun createDismissAnimator(): Animator
}
