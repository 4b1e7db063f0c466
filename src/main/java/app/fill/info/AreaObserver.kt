/*
 * Opens a city picker dialog each time area data is posted, sending the picked result back to the
 * store form.
 */
package app.fill.info

import android.arch.lifecycle.Observer
import app.citypicker.CityPickerDialog
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel

/**
 * 地址选择回调
 */
class AreaObserver(val fragment: FillStoreFragment) : Observer<ChinaModel> {
    override fun onChanged(t: ChinaModel?) {
        // Null data is ignored and no dialog opens.
        t?.let { CityPickerDialog(fragment.context, AreaPickerCallback(this), it).show() }
    }
}
