/*
 * Concrete Room database for contacts and messages. createOpenHelper passes the schema delegate to
 * Room's open-helper machinery, createInvalidationTracker watches the contacts and message tables,
 * and clearAllTables empties both in one transaction. The DAO is created lazily only once, and the
 * static helpers expose protected RoomDatabase state to callers outside the subclass.
 */
package com.obronix.common.im.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.List;

import app.chat.db.ChatDao;
import app.chat.db.ContactMessageDaoImpl;
import app.chat.db.ImDbOpenHelperDelegate;

@SuppressWarnings("unused")
public class IMDb_Impl extends IMDb {
    public volatile ChatDao _contactDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new ImDbOpenHelperDelegate(this, 1), "ea535b04d5b47ae3088a867a44363412", "208c7220030d57b5a5f1e1355c7b40b8");
        SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "contacts", "message");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `contacts`");
            _db.execSQL("DELETE FROM `message`");
            // Without this mark, endTransaction rolls back both deletes, so the two tables are
            // only ever cleared together.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint and, when not in a transaction, VACUUM follow
            // even if a delete throws.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatDao getContactDao() {
        // Double-checked locking on the volatile field: the fast path skips the lock once the DAO
        // exists, and the second null check inside the lock ensures concurrent first calls create
        // only one ContactMessageDaoImpl.
        if (_contactDao != null) {
            return _contactDao;
        } else {
            synchronized(this) {
                if(_contactDao == null) {
                    _contactDao = new ContactMessageDaoImpl(this);
                }
                return _contactDao;
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacks(IMDb_Impl database) {
        return database.mCallbacks;
    }

    public static void setDatabase(IMDb_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void initDatabase(IMDb_Impl database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }
}
