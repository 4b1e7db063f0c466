/*
 * On a request error, posts an error Resource with an empty message to withdrawResult, so a reader
 * such as WithdrawResultObserver falls back to its default failure toast.
 */
package app.withdraw.ui

import app.api.Resource
import com.wellara.eos.dorrorio.withdraw.WithdrawDataSource
import rx.functions.Action1

class WithdrawErrorAction(val dataSource: WithdrawDataSource) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        dataSource.withdrawResult.value = Resource.error("", null)
    }
}
