/*
 * Converts the bind-card network response into a Resource on the data source's bindResult
 * LiveData. Success posts an empty BaseModel; any other outcome posts an error.
 */
package pay.input

import com.wellara.eos.dorrorio.bankcard.AddBankCardDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import app.api.Resource
import rx.functions.Action1

/**
 * 绑定银行卡请求结果
 */
class BindResponseHandler(private val dataSource: AddBankCardDataSource): Action1<RspNvwaDefault<BaseModel>?> {
    override fun call(bindBankResult: RspNvwaDefault<BaseModel>?) {
        if (bindBankResult?.isSuccess == true) {
            dataSource.bindResult.value = Resource.success(BaseModel())
        } else {
            // A null response produces an error whose message is null.
            dataSource.bindResult.value = Resource.error(bindBankResult?.errorMessage, null)
        }
    }

}
