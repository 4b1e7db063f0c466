package app.anchor.dialog

import app.util.Action
import com.wellara.eos.anchor.widget.RoomPrepareView

class PrepareActionRunnable(val prepareView: RoomPrepareView,
                            val callback: ((view: RoomPrepareView) -> Unit)?) : Action {
    override fun call() {
        callback?.invoke(prepareView)
        // The countdown flag is cleared after the callback, so clicks stay blocked while it runs.
        RoomPrepareView.setStartCountDown(prepareView, false)
    }
}
