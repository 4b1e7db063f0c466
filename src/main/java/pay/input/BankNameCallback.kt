/*
 * Stores each change of the card-number text on the activity and then rechecks whether submitting
 * is enabled.
 */
package pay.input

import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class BankNameCallback(private val activity: AddBankCardActivity): CardNumberWatcher.Listener {
    override fun onChanged(str: String) {
        activity.mBankCardNum = str
        activity.checkEnable()
    }

}
