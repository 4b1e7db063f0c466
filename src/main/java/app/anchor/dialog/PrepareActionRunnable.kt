/*
 * Rx Action0 that invokes the optional callback with the prepare view, then clears
 * mIsStartCountDown. Clicks on beauty and start live stay blocked until the callback returns.
 */
package app.anchor.dialog

import rx.functions.Action0
import com.wellara.eos.anchor.widget.RoomPrepareView

class PrepareActionRunnable(val prepareView: RoomPrepareView,
                            val callback: ((view: RoomPrepareView) -> Unit)?) : Action0 {
    override fun call() {
        callback?.invoke(prepareView)
        prepareView.mIsStartCountDown = false
    }
}
