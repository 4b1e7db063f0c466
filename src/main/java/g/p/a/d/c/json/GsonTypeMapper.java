/*
 * Parses JSON into a base class by picking a concrete subclass from a discriminator string, with
 * an optional outer type whose parse records that discriminator. TypeMapperBuilder fills in the
 * mapper's key, subtype map, target class and target type, then build() wires two deserializers
 * into the mapper's Gson. When the outer type is parsed, DefaultTypeDeserializer stores the
 * discriminator on the mapper and reparses through a second Gson. Nested base-class values then
 * reach SubtypeDeserializer, which can reuse that stored value when their own key is missing. A
 * parse can therefore depend on the discriminator left by an earlier parse on the same mapper.
 */
package g.p.a.d.c.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

public class GsonTypeMapper<T> {

    /**
     * Set only by build(), which must run before fromJsonToClass or fromJsonToType is called; it
     * holds both deserializers.
     */
    public Gson gson;
    public HashMap<String, Class<? extends T>> subtypeMap = new HashMap<>();
    /**
     * Last discriminator read by DefaultTypeDeserializer; SubtypeDeserializer falls back to it.
     */
    public String discriminatorValue;
    public String discriminatorKey;

    /** when true, the subtype deserializer always uses the last recorded discriminator value */
    public boolean useTypeFallback;

    /** type handled by the default-type deserializer */
    public Type targetType;
    public Class<T> targetClass;
    public TypeMapperBuilder <T>typeBuilder;

    public Gson cachedGson;

    public GsonTypeMapper(){

    }

    public <V> V fromJsonToClass(String json, Class<V> desireClass){
        return gson.fromJson(json, desireClass);
    }

    public <V> V fromJsonToType(String json, Type desireType){
        return gson.fromJson(json, desireType);
    }


    /**
     * Lazily creates a Gson that holds only the subtype deserializer. The default-type
     * deserializer uses it because parsing targetType through gson would re-enter that same
     * deserializer without end.
     */
    public Gson buildGson() {
        if (cachedGson == null)
            cachedGson = new GsonBuilder()
                    .registerTypeAdapter(targetClass, getTypeBuilder().getTypeAdapter())
                    .create();

        return cachedGson;
    }

    public static class TypeMapperBuilder<T>{

        public GsonTypeMapper<T> mapper;
        public SubtypeDeserializer typeAdapter;
        /**
         * Map key whose presence makes hasDefaultType true; setDefaultSubtype replaces it.
         */
        public String defaultTypeKey = "default_type";
        public Class<? extends T> defaultType;
        public JSONObject defaultJson;

        public TypeMapperBuilder() {
            mapper = new GsonTypeMapper<T>();
            mapper.typeBuilder = this;
        }

        public TypeMapperBuilder<T> setDiscriminatorKey(String discriminatorKey) {
            mapper.discriminatorKey = discriminatorKey;
            return this;
        }

        /**
         * puts a subtype in the mapping
         * @return TypeMapperBuilder
         */
        public TypeMapperBuilder<T> putSubtype(String discriminatorValue, Class<? extends T> subType) {
            mapper.subtypeMap.put(discriminatorValue, subType);
            return this;
        }

        /**
         * sets a subtype to fallback to in the absence of the indicated key or value in the map
         * @param key JsonElement key
         * @param defaultType fallback Type instance
         * @param defaultJson fallback Type JsonElement
         * @return TypeMapperBuilder
         */
        public TypeMapperBuilder<T> setDefaultSubtype(String key, Class<? extends T> defaultType, JSONObject defaultJson) {
            this.defaultTypeKey = key;
            this.defaultType = defaultType;
            this.defaultJson = defaultJson;
            // Also registers the default type under its key, so that key resolves to it directly
            // and hasDefaultType reports true.
            mapper.subtypeMap.put(key, defaultType);
            return this;
        }

        /**
         * sets parent class i.e. based class
         * @return TypeMapperBuilder
         */
        public TypeMapperBuilder<T> setTargetClass(Class<T> baseClazz) {
            mapper.targetClass = baseClazz;
            return this;
        }

        public TypeMapperBuilder<T> setTargetType(Type targetType) {
            mapper.targetType = targetType;
            return this;
        }

        public TypeMapperBuilder<T> setUseTypeFallback(boolean isTrue) {
            mapper.useTypeFallback = isTrue;
            return this;
        }

        /**
         * Creates the subtype adapter before building, because buildGson later fetches it through
         * getTypeAdapter.
         */
        public GsonTypeMapper<T> build() {

            typeAdapter = new SubtypeDeserializer( );
            GsonBuilder builder = new GsonBuilder();
            if(mapper.targetClass != null){
                builder.registerTypeAdapter(mapper.targetClass, typeAdapter);
            } else {
                throw new IllegalStateException("targetClass can not be Null: ");
            }

            if(mapper.targetType != null){
                builder.registerTypeAdapter(mapper.targetType, new DefaultTypeDeserializer());
            }

            mapper.gson = builder.create();
            return mapper;
        }

        private SubtypeDeserializer getTypeAdapter(){
            return typeAdapter;
        }

        /**
         * Called after the subtype deserializer produced a result; does nothing by default.
         */
        public void onDeserialized(T result, String discriminatorValue){
        }

        /**
         * Called after the default-type deserializer produced a result; does nothing by default.
         */
        public void onDefaultDeserialized(Object result, String discriminatorValue){
        }

        private String jsonToString(JsonElement jsonElement){
            return jsonElement.isJsonNull() ? "" : jsonElement.getAsString();
        }
        private boolean hasSubtype(String typeElement){
            return mapper.subtypeMap.containsKey(typeElement);
        }
        private boolean hasDefaultType(){
            return mapper.subtypeMap.containsKey(defaultTypeKey);
        }

        private class DefaultTypeDeserializer implements JsonDeserializer<Object> {

            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {

                Gson gson = mapper.buildGson();

                // Expects a JSON object; the cast fails for arrays and primitives.
                JsonObject jsonObject = (JsonObject)json;
                String discriminator = null;
                // Records the outer discriminator before parsing, so nested base-class values
                // without their own key can resolve through it. A missing key leaves the earlier
                // recorded value in place.
                if(jsonObject.has(mapper.discriminatorKey)){
                    discriminator = jsonToString(jsonObject.get(mapper.discriminatorKey));
                    mapper.setDiscriminatorValue(discriminator);
                }

                // A null discriminator matches no subtype key, so such objects are parsed only
                // when a default type exists.
                if (hasSubtype(discriminator) //多态类型已知
                        || hasDefaultType()) {//默认类型存在
                    Object result = gson.fromJson(json, mapper.targetType);
                    onDefaultDeserialized(result, discriminator);
                    return result;
                }

                // With no match and no default, the outer value deserializes to null.
                return null;
            }
        }

        private class SubtypeDeserializer implements JsonDeserializer<T> {

            @Override
            public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                T ret = null;

                // The adapter is registered for the exact base class, so parsing into a concrete
                // subclass with this Gson does not re-enter this deserializer.
                Gson gson = mapper.getGson();

                String discriminator;
                JsonObject jsonObject = (JsonObject)json;
                JsonElement element = jsonObject.get(mapper.discriminatorKey);

                //fallback to existing discriminatorValue
                if(mapper.useTypeFallback){
                    discriminator = mapper.getDiscriminatorValue();
                }else{
                    // Without the fallback flag, the element's own key wins. For example, with
                    // "22" recorded, an element holding "2" picks the class mapped to "2", while
                    // an element lacking the key uses "22".
                    if (element != null)
                        discriminator = jsonToString(element);
                    else
                        discriminator = mapper.getDiscriminatorValue();
                }

                //先用discriminator 直接在map中找
                if (hasSubtype(discriminator)) {
                    ret = gson.fromJson(json, mapper.subtypeMap.get(discriminator));
                    onDeserialized(ret, discriminator);
                } else if (hasDefaultType()) {
                    // The fallback parses defaultJson's text instead of the incoming json, so the
                    // unknown element's own fields are dropped.
                    ret = gson.fromJson(defaultJson.toString(), mapper.subtypeMap.get(defaultTypeKey));
                    onDeserialized(ret, discriminator);
                }
                return ret;
            }
        }
    }

    private void setDiscriminatorValue(String discriminatorValue){
        this.discriminatorValue = discriminatorValue;
    }

    public Gson getGson(){
        return gson;
    }

    private String getDiscriminatorValue(){
        return discriminatorValue;
    }
    private TypeMapperBuilder<T> getTypeBuilder(){
        return typeBuilder;
    }

    /**
     * Counts subtype entries, including the default's entry.
     */
    public int size(){
        return subtypeMap.size();
    }

}
