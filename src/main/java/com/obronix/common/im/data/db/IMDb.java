/*
 * Room database declaration for contacts and messages. The two entity classes become its tables,
 * and the listed converters let Room store field types it cannot persist directly. getContactDao
 * is the only DAO accessor, implemented in the generated subclass, and the version 1 schema is not
 * exported.
 */
package com.obronix.common.im.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.obronix.common.im.domain.entity.ContactPersonEntity;
import com.obronix.common.im.domain.entity.MsgEntity;

import app.chat.db.ChatDao;
import app.chat.db.ContactUserConverter;
import app.chat.db.ContentConverter;
import app.chat.db.MsgEntityConverter;

@Database(entities = {ContactPersonEntity.class, MsgEntity.class},
version = 1,
exportSchema = false)
@TypeConverters(
    {
        ContactUserConverter.class,
        MsgEntityConverter.class,
        ContentConverter.class
    }
)
public abstract class IMDb extends RoomDatabase {
    public abstract ChatDao getContactDao();
}
