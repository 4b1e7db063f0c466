/*
 * Resizes the withdraw amount field as its text changes: a small size while the field is empty, a
 * large one once it holds any character.
 */
package app.withdraw.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class AmountTextWatcher(val activity: WithdrawActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit, so clearing the field shrinks it back to 14sp; a null sequence fails
        // this check and gets 35sp.
        if (s?.isEmpty() == true) {
            activity.mEtWithdrewAmount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        } else {
            activity.mEtWithdrewAmount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f)
        }
    }

}
