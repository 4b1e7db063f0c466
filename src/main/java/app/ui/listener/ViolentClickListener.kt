/*
 * Base click listener that drops clicks arriving within 500 ms of the last accepted one and
 * forwards the rest to click.
 */
package app.ui.listener

import android.view.View

abstract class ViolentClickListener : View.OnClickListener {
    companion object {
        // shared by all instances
        private var lastClickTime: Long = 0
        private const val clickInterval: Int = 500 // 毫秒
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Because the timestamp lives in the companion, the window spans every listener: a tap on
        // another button 300 ms after an accepted one is ignored.
        if (currentTime - lastClickTime > clickInterval) {
            click(v)
            lastClickTime = currentTime
        }
    }

    abstract fun click(view: View)
}
