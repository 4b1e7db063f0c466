/*
 * Room type converters that turn ContactUserBean into JSON text and back through the shared
 * ContentGson instance. The contact adapters call toJson to fill the contact_user column.
 */
package app.chat.db;

import android.arch.persistence.room.TypeConverter;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

import g.p.a.d.c.json.ContentGson;

/**
 * Both directions use the same Gson instance, so the text written is the text read back.
 */
public class ContactUserConverter {
    @TypeConverter
    public static ContactPersonEntity.ContactUserBean fromJson(String json){
        return ContentGson.getInstance().fromJson(json, ContactPersonEntity.ContactUserBean.class);
    }

    @TypeConverter
    public static String toJson(ContactPersonEntity.ContactUserBean contactUserBean){
        return ContentGson.getInstance().toJson(contactUserBean);
    }
}
