/*
 * Converts the bank list network response into a Resource and posts it on the data source's
 * bankListResult LiveData, where its observers pick it up.
 */
package pay.input

import app.api.Resource
import com.wellara.eos.dorrorio.bankcard.AddBankCardDataSource
import com.wellara.eos.dorrorio.bankcard.BankInfoList
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 银行列表请求结果
 */
class BankListResponseHandler(private val dataSource: AddBankCardDataSource): Action1<RspNvwaDefault<BankInfoList?>> {
    override fun call(t: RspNvwaDefault<BankInfoList?>?) {
        if (t?.resultEntity != null) {
            dataSource.bankListResult.value = Resource.success(t.resultEntity!!)
        } else {
            dataSource.bankListResult.value = Resource.error("data=null", null)
        }
    }

}
