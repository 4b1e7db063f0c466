/*
 * Error handler for the in-app push pipeline; it only logs the throwable's message.
 */
package app.push

import vendor.common.base.log.Logger
import rx.functions.Action1

object PushErrorSubscriber : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        Logger.e(PushManager.TAG, throwable!!.message)
    }
}
