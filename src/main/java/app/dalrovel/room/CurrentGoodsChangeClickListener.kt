package app.dalrovel.room

import android.view.View
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.dalrovel.room.CurrentGoodsView

class CurrentGoodsChangeClickListener(val currentGoodsView: CurrentGoodsView) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        currentGoodsView.changeAction?.invoke(v)
    }
}
