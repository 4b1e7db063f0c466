/*
 * Moves focus to the card-number field when run, and skips the step if that field is null.
 */
package pay.input

import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class FocusEditTextRunnable(private val activity: AddBankCardActivity): Runnable {
    override fun run() {
        activity.mEtCardNum?.requestFocus()
    }

}
