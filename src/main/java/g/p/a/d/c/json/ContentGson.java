/*
 * Wraps one Gson instance for plain JSON conversion and builds a GsonTypeMapper for each
 * fromJsonWithTypes call, so message content parses into the right subclass. The subclass is
 * chosen from the string under discriminatorKey. Values outside the registered set fall back to a
 * text entity built from the unsupported-version JSON.
 */
package g.p.a.d.c.json;

import com.google.gson.Gson;
import com.obronix.common.im.domain.entity.ContentEntity;
import com.obronix.common.im.domain.entity.GiftContentEntity;
import com.obronix.common.im.domain.entity.ImageContentEntity;
import com.obronix.common.im.domain.entity.SysPromptContentEntity;
import com.obronix.common.im.domain.entity.TxtContentEntity;

import java.lang.reflect.Type;

import app.im2.LazySingleton;

public class ContentGson {


    public static ContentGson getInstance(){
        return FACTORY.get();
    }

    public static LazySingleton<ContentGson> FACTORY = new ContentGsonFactory();


    /**
     * Plain Gson with no custom adapters, shared by toJson, fromJson and ContactCache.
     */
    public Gson gson = new Gson();

    public <T> T  fromJson(String json, Class<T> classOfT){

        return gson.fromJson(json,classOfT);

    }

    public String toJson(Object src){
        return gson.toJson(src);
    }


    /**
     * Parses json into targetClass, resolving ContentEntity subtypes by the value under discriminatorKey;
     * targetType is handled by the default-type deserializer.
     */
    public <T> T  fromJsonWithTypes(String json,Class<T> targetClass, Class targetType, String discriminatorKey){
        // A fresh mapper on each call keeps the discriminator it records from carrying into later
        // parses. For example, "2" yields ImageContentEntity, while "99" yields TxtContentEntity
        // built from the fallback JSON.
        return new GsonTypeMapper.TypeMapperBuilder<ContentEntity>()
                .setDiscriminatorKey(discriminatorKey)
                .setTargetClass(ContentEntity.class)
                .setTargetType((Type) targetType)
                .putSubtype(String.valueOf(1), TxtContentEntity.class)
                .putSubtype(String.valueOf(2), ImageContentEntity.class)
                .putSubtype(String.valueOf(22), GiftContentEntity.class)
                .putSubtype(String.valueOf(21), SysPromptContentEntity.class)

                //这里，是如果遇到不支持的消息类型是，进行该消息的解析
                .setDefaultSubtype(String.valueOf(1), TxtContentEntity.class, UnsupportedVersionTip.getUnsupportedJson())

                .build()
                .fromJsonToClass(json, targetClass);
    }

    public Gson getGson(){
        return gson;
    }
}
