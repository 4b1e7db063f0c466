/*
 * Clicking the area row asks the view model for city data, which AreaObserver then shows.
 */
package app.fill.info

import android.view.View
import app.ui.listener.ViolentClickListener

/**
 * 地址listener
 */
class StoreAreaClickListener(val fragment: FillStoreFragment) : ViolentClickListener() {
    override fun click(view: View) {
        fragment.viewModel.getCityModel()
    }
}
