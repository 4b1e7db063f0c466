/*
 * Keeps the activity's bank full name in step with the text field, trimmed of surrounding
 * whitespace, and rechecks whether submitting is enabled after every edit.
 */
package pay.input

import android.text.Editable
import android.text.TextWatcher
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class BankNameTextWatcher(private val activity: AddBankCardActivity): TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        val bankName = p0.toString()
        activity.mBankFullName = bankName.trim()
        activity.checkEnable()
    }

    /**
     * Only the finished text is used, so the before and during hooks do nothing.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

}
