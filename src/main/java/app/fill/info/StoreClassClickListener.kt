package app.fill.info

import android.view.View
import app.ui.listener.DebouncedClickListener

/**
 * 商品种类listener
 */
class StoreClassClickListener(val fragment: FillStoreFragment) : DebouncedClickListener() {
    /**
     * Only requests categories; CategoryObserver shows the dialog when they arrive.
     */
    override fun onDebouncedClick(view: View) {
        fragment.viewModel.getGoodsCat()
    }
}
