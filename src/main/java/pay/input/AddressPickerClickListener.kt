/*
 * Opens an address selector seeded with the activity's current address, and sends the chosen
 * address back to the activity through AddressSelectedCallback.
 */
package pay.input

import android.view.View
import app.address.callback.AddressSelectorFragment
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class AddressPickerClickListener(val activity: AddBankCardActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        AddressSelectorFragment.newInstance(activity.mAddressModel)
            .setListener(AddressSelectedCallback(this))
            .show(activity.supportFragmentManager, "AddBankCardActivity")
    }

}
