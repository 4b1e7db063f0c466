package app.room.msg.observer;

import org.json.JSONObject;

import compat.util.function.ChainableFunction;
import compat.util.function.FunctionCompose;

/**
 * Reads the event name from the "b" object of a room message, for parseEventName.
 */
public final class EventNameFunction implements ChainableFunction<JSONObject, String> {
    @Override
    public String apply(JSONObject jsonObject) {
        // optString gives "" when "ev" is absent, so the name is never null.
        return jsonObject.optString("ev");
    }

    @Override
    public ChainableFunction andThen(ChainableFunction after) {
        return FunctionCompose.andThen(this, after);
    }

    @Override
    public ChainableFunction compose(ChainableFunction before) {
        return FunctionCompose.compose(this, before);
    }
}
