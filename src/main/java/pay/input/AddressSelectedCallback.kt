/*
 * Receives the address picked in the selector and hands it to the owning listener's activity as
 * the bank region.
 */
package pay.input

import app.address.callback.AddressSelectListener
import com.wellara.eos.dalrovel.address.AddressModel
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class AddressSelectedCallback(private val owner: AddressPickerClickListener): AddressSelectListener {
    override fun onAddressSelected(address: AddressModel) {
        owner.activity.setBankRegion(address)
    }

}
