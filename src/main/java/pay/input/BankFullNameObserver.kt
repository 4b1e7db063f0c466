/*
 * Binds the card only when the first returned branch's full name contains the name the user typed.
 * A null result, null data, an empty list or a mismatch shows an error toast instead.
 */
package pay.input

import android.arch.lifecycle.Observer
import app.api.Resource
import app.util.ToastUtil
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity
import com.wellara.eos.dorrorio.bankcard.BankInfoList

/**
 * 校验输入的开户行全称
 */
class BankFullNameObserver(private val activity: AddBankCardActivity): Observer<Resource<BankInfoList?>?> {
    override fun onChanged(t: Resource<BankInfoList?>?) {
        if (t?.data != null
            && t.data?.sub_bank_list?.isNotEmpty() == true
            && t.data?.sub_bank_list?.get(0)?.full_name?.contains(activity.mBankFullName) == true) {
            activity.addBankCard()
        } else {
            ToastUtil.show("银行全称错误")
        }
    }

}
