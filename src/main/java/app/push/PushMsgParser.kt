/*
 * Maps each payload to an EosPushMsgEntity through buildEntity; it runs after JsonNonNullFilter,
 * which keeps nulls out.
 */
package app.push

import org.json.JSONObject
import rx.functions.Func1

object PushMsgParser : Func1<JSONObject?, EosPushMsgEntity> {
    override fun call(jsonObject: JSONObject?): EosPushMsgEntity {
        return InnerAppPushPresenter.buildEntity(jsonObject!!)
    }
}
