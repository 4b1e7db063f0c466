package app.dalrovel.room

import android.view.View
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.dalrovel.room.BottomActionView

class ShareClickListener(val bottomActionView: BottomActionView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        bottomActionView.onShareClicked?.invoke(v)
    }
}
