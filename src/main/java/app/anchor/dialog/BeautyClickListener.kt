package app.anchor.dialog

import android.view.View
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.anchor.widget.RoomPrepareView

class BeautyClickListener(val prepareView: RoomPrepareView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // Taps are ignored while the start countdown runs.
        if (RoomPrepareView.isStartCountDown(prepareView)) {
            return
        }

        prepareView.onBeautyAction?.invoke(v)
    }
}
