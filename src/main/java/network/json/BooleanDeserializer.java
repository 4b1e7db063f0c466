/*
 * Gson deserializer that reads loosely typed JSON flags as Boolean, never throwing for odd input.
 */
package network.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
  @Override
  public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
  {
    // Booleans pass through; numbers are true only above zero, e.g. 1 true, 0 and -3 false, 0.5
    // false because getAsInt truncates; strings are true only for "true" in any case, so "yes" or
    // "1" give false.
    if (json.isJsonPrimitive()) {
      JsonPrimitive jsonP = json.getAsJsonPrimitive();
      if (jsonP.isBoolean()) {
        return jsonP.getAsBoolean();
      }
      if (jsonP.isNumber()) {
        return jsonP.getAsInt() > 0;
      }
      if (jsonP.isString()) {
        return "true".equalsIgnoreCase(jsonP.getAsString());
      }
    }
    // Arrays, objects and JsonNull fall through to false.
    return false;
  }
}
