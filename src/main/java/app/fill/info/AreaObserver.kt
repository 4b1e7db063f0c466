package app.fill.info

import a.a.b.w
import app.citypicker.CityPickerDialog
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel

/**
 * 地址选择回调
 */
class AreaObserver(val fragment: FillStoreFragment) : w<ChinaModel> {
    /**
     * A null value opens nothing; each non-null value opens a new picker.
     */
    override fun onChanged(t: ChinaModel?) {
        t?.let { CityPickerDialog(fragment.context, AreaPickerCallback(this), it).show() }
    }
}
