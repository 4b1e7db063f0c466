/*
 * Refills the bank chooser's list each time the full bank list LiveData reports success. Null or
 * non-success results leave the current list unchanged.
 */
package pay.input

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.dorrorio.bankcard.BankInfoList
import com.wellara.eos.dorrorio.bankcard.ChooseBankActivity

/**
 * 全量银行列表的LiveData 订阅者
 */
class BankListObserver(private val activity: ChooseBankActivity): Observer<Resource<BankInfoList?>?> {
    override fun onChanged(bankListResource: Resource<BankInfoList?>?) {
        if (bankListResource != null && bankListResource.status === Status.SUCCESS) {
            // 刷新银行列表数据
            activity.mAdapter?.clear()
            activity.mAdapter?.setData(bankListResource.data?.origin_name)
        }
    }

}
