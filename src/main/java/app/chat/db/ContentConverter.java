/*
 * Room type converters for message content. Reading passes the base ContentEntity class, MsgEntity
 * and the field name "type" to fromJsonWithTypes. Writing uses plain toJson.
 * MessageInsertionAdapter fills the content column through toJson.
 */
package app.chat.db;

import android.arch.persistence.room.TypeConverter;

import com.obronix.common.im.domain.entity.ContentEntity;
import com.obronix.common.im.domain.entity.MsgEntity;

import g.p.a.d.c.json.ContentGson;

public class ContentConverter {

    @TypeConverter
    public static ContentEntity fromJson(String json){
        return ContentGson.getInstance().fromJsonWithTypes(json, ContentEntity.class, MsgEntity.class, "type");
    }

    @TypeConverter
    public static String toJson(ContentEntity contentBean){
        return ContentGson.getInstance().toJson(contentBean);
    }

}
