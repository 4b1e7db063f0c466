/*
 * Receives parsed entities on the main thread and passes them to routePushMsg.
 */
package app.push

import rx.functions.Action1

object PushMsgSubscriber : Action1<EosPushMsgEntity> {
    override fun call(eosPushMsgEntity: EosPushMsgEntity?) {
        InnerAppPushPresenter.routePushMsg(eosPushMsgEntity!!)
    }
}
