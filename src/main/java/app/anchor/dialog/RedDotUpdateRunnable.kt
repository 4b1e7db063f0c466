/*
 * When run, hands the captured unread count to the owning sheet's updateRedDot.
 */
package app.anchor.dialog

class RedDotUpdateRunnable(val host: RedDotCountListener, val count: Int) : Runnable {
    override fun run() {
      host.sheet.updateRedDot(count)
    }
}
