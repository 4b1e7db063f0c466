/*
 * Drops null payloads, so the non-null assertion in PushMsgParser never sees one.
 */
package app.push

import org.json.JSONObject
import rx.functions.Func1

object JsonNonNullFilter : Func1<JSONObject?, Boolean> {
    override fun call(jsonObject: JSONObject?): Boolean {
        return jsonObject != null
    }
}
