/*
 * Room database holding the gift_icon table of GiftIconEntity rows. getInstance opens it lazily
 * from the global application context and then returns that one static instance. Callers reach the
 * table through getGiftIconDao.
 */
package com.obronix.common.livedata.gift;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import sdk.base.core.app.env.GlobalConfig;
import sdk.live.core.data.gift.GiftIconDao;

/**
 * 礼物数据库
 */
@Database(entities = GiftIconEntity.class, version = 1, exportSchema = false)
public abstract class GiftDb extends RoomDatabase {

    public static GiftDb instance;
    public static final String DB_NAME = "gift.db";

    public synchronized static GiftDb getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(GlobalConfig.getContext(), GiftDb.class, DB_NAME).build();
        }
        return instance;
    }

    public abstract GiftIconDao getGiftIconDao();

}
