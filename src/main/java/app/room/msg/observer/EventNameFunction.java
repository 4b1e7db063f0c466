/*
 * Reads the "ev" string from a message body, giving an empty string when it is absent; andThen and
 * compose delegate to FunctionCompose rather than the interface defaults.
 */
package app.room.msg.observer;

import org.json.JSONObject;

import java.util.function.Function;

import compat.util.function.FunctionCompose;

public final class EventNameFunction implements Function<JSONObject, String> {
    @Override
    public String apply(JSONObject jsonObject) {
        return jsonObject.optString("ev");
    }

    @Override
    public Function andThen(Function after) {
        return FunctionCompose.andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return FunctionCompose.compose(this, before);
    }
}
