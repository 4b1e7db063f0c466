package app.dalrovel.room

import android.view.View
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.dalrovel.room.AnchorInfoView

class AnchorInfoClickListener(val anchorInfoView: AnchorInfoView) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        anchorInfoView.onToPersonClicked?.invoke(v)
    }
}
