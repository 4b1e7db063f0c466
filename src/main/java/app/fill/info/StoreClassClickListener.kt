/*
 * Clicking the category row requests goods categories, which CategoryObserver turns into a
 * selection dialog.
 */
package app.fill.info

import android.view.View
import app.ui.listener.ViolentClickListener

/**
 * 商品种类listener
 */
class StoreClassClickListener(val fragment: FillStoreFragment) : ViolentClickListener() {
    override fun click(view: View) {
        fragment.viewModel.getGoodsCat()
    }
}
