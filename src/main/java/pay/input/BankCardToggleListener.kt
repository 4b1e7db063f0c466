/*
 * Chooses what the submit click does from the full-name group's visibility. A null group counts as
 * not visible, so in that case the card is bound directly.
 */
package pay.input

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class BankCardToggleListener(private val activity: AddBankCardActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        // 全称输入框显示时先校验开户行全称，否则直接绑定
        if (activity.mFullNameGroup?.visibility == View.VISIBLE) {
            activity.querySubBank()
        } else {
            activity.addBankCard()
        }
    }

}
