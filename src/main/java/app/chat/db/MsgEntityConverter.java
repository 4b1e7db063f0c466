/*
 * Converts a MsgEntity to and from a JSON string through the shared ContentGson instance;
 * ContactMessageDaoImpl uses parseMsgEntity to rebuild a contact's last_msg column.
 */
package app.chat.db;

import android.arch.persistence.room.TypeConverter;

import com.obronix.common.im.domain.entity.MsgEntity;

import g.p.a.d.c.json.ContentGson;

public class MsgEntityConverter {

    @TypeConverter
    public static MsgEntity parseMsgEntity(String str) {
        ContentGson instance = ContentGson.getInstance();
        return instance.fromJsonWithTypes(str, MsgEntity.class, MsgEntity.class, "type");
    }

    @TypeConverter
    public static String toJsonString(MsgEntity msgEntity) {
        return ContentGson.getInstance().getGson().toJson(msgEntity);
    }
}
