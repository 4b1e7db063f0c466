/*
 * Maps a JSON message to its event name from the "ev" field; optString gives "" when the field is
 * absent.
 */
package app.event

import org.json.JSONObject
import java.util.function.Function

/**
 * 事件名称提取函数
 */
object EventNameExtractor : Function<JSONObject, String> {
    override fun apply(input: JSONObject): String {
        return input.optString("ev")
    }
}
