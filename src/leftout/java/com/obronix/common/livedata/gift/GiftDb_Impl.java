/*
 * Concrete Room database behind GiftDb. It builds the open helper that creates, opens and
 * schema-checks the gift_icon table, the change tracker for that table, table clearing and the
 * shared DAO. RoomOpenHelper calls the delegate hooks below on create, open and validation, and
 * the helper itself comes from the factory in the passed configuration.
 */
package com.obronix.common.livedata.gift;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import sdk.live.core.data.gift.GiftIconDao;
import sdk.live.core.data.gift.GiftIconDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class GiftDb_Impl extends GiftDb {
    public volatile GiftIconDao _giftIconDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_icon` (`iconId` INTEGER NOT NULL, `name` TEXT, `smallImgUrl` TEXT, `bigImgUrl` TEXT, PRIMARY KEY(`iconId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same string given as the first hash to RoomOpenHelper below, in row
                // 42, which RoomOpenHelper reads back on later opens to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e0439f0ef3430aa75182164e9323395b\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `gift_icon`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before user
                // callbacks run, so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsGiftIcon = new HashMap<String, TableInfo.Column>(4);
                // The last argument is the primary-key position: 1 for iconId, the only key
                // column, and 0 elsewhere. Only iconId is non-null.
                _columnsGiftIcon.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 1));
                _columnsGiftIcon.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsGiftIcon.put("smallImgUrl", new TableInfo.Column("smallImgUrl", "TEXT", false, 0));
                _columnsGiftIcon.put("bigImgUrl", new TableInfo.Column("bigImgUrl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGiftIcon = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGiftIcon = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGiftIcon = new TableInfo("gift_icon", _columnsGiftIcon, _foreignKeysGiftIcon, _indicesGiftIcon);
                final TableInfo _existingGiftIcon = TableInfo.read(_db, "gift_icon");
                // Any difference from the live table in columns, types, nullability, key
                // positions, foreign keys or indices aborts the open, and the exception reports
                // both descriptions.
                if (! _infoGiftIcon.equals(_existingGiftIcon)) {
                    throw new IllegalStateException("Migration didn't properly handle gift_icon(com.obronix.common.livedata.gift.GiftIconEntity).\n"
                            + " Expected:\n" + _infoGiftIcon + "\n"
                            + " Found:\n" + _existingGiftIcon);
                }
            }
        }, "e0439f0ef3430aa75182164e9323395b", "0c8b86c57d66d4c330a1dbb7f29ae50f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "gift_icon");
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread, since GiftDb's builder does not allow main-thread
        // queries, and the delete, checkpoint and VACUUM all block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gift_icon`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so that a failed delete is rolled back and the transaction is closed
            // before the cleanup below.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open. The checkpoint before it folds write-ahead log pages into
            // the main file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GiftIconDao getGiftIconDao() {
        // Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and
        // the recheck under the lock stops two threads from building separate instances.
        if (_giftIconDao != null) {
            return _giftIconDao;
        } else {
            synchronized(this) {
                if(_giftIconDao == null) {
                    _giftIconDao = new GiftIconDao_Impl(this);
                }
                return _giftIconDao;
            }
        }
    }
}
