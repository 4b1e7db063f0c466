package app.fill.info

import android.view.View
import app.ui.listener.DebouncedClickListener

/**
 * 地址listener
 */
class StoreAreaClickListener(val fragment: FillStoreFragment) : DebouncedClickListener() {
    /**
     * Only requests city data; AreaObserver opens the picker when it arrives.
     */
    override fun onDebouncedClick(view: View) {
        fragment.viewModel.getCityModel()
    }
}
