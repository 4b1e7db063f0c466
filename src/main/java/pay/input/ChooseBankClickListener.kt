/*
 * Opens the bank chooser from the add-card form, passing request code 101.
 */
package pay.input

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity
import com.wellara.eos.dorrorio.bankcard.ChooseBankActivity

/**
 * 跳转到 选择银行页面
 */
class ChooseBankClickListener(private val activity: AddBankCardActivity): View.OnClickListener {
    override fun onClick(view: View) {
        ChooseBankActivity.start(activity, 101)
    }
}
