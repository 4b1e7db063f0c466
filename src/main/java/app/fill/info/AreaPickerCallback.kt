/*
 * Receives the city picker's choice and writes it into the store form: the numeric id goes into
 * the fragment's state, and the name goes into the area row.
 */
package app.fill.info

import app.citypicker.CityPickerDialog
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

/**
 * 地址选择回调
 */
class AreaPickerCallback(val owner: AreaObserver) : CityPickerDialog.OnAddressSelectedListener {
    override fun onAddressSelected(areaName: String?, areaId: Int) {
        // This replaces the -1 default, so NextClickListener's area check can pass.
        owner.fragment.areaId = areaId
        owner.fragment.requireView().findViewById<FillInformationItemView>(R.id.fill_information_store_area)
                .setContent(areaName)
    }
}
