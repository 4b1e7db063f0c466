/*
 * Maps a withdraw submission response onto withdrawResult: success carries true, and anything else
 * becomes an error with the response's message.
 */
package app.withdraw.ui

import app.api.Resource
import com.wellara.eos.dorrorio.withdraw.WithdrawDataSource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class WithdrawResultAction(val dataSource: WithdrawDataSource) : Action1<RspNvwaDefault<BaseModel>> {
    override fun call(t: RspNvwaDefault<BaseModel>?) {
        // A null response counts as a failure and yields a null message, which
        // WithdrawResultObserver replaces with its default text.
        if (t?.isSuccess == true) {
            dataSource.withdrawResult.value = Resource.success(true)
        } else {
            dataSource.withdrawResult.value = Resource.error(t?.errorMessage, null)
        }
    }
}
