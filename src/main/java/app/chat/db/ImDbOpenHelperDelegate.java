/*
 * Supplies the table-level hooks for the contacts and message database. createAllTables() builds
 * the contacts, message and room_master_table tables, and dropAllTables() removes the two data
 * tables. validateMigration() compares the live schema with the expected TableInfo descriptions.
 * onCreate() and onOpen() forward events to the callbacks that IMDb_Impl.getCallbacks() returns,
 * and onOpen() first hands the opened SupportSQLiteDatabase to IMDb_Impl through setDatabase() and
 * initDatabase().
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.obronix.common.im.data.db.IMDb_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the contacts and message tables. The columns in createAllTables() and
 * validateMigration() must describe the same schema, or validateMigration() throws
 * IllegalStateException.
 */
public class ImDbOpenHelperDelegate extends RoomOpenHelper.Delegate {

    /**
     * The hooks read this owner's callbacks and set its database reference through IMDb_Impl's
     * static helpers.
     */
    public final IMDb_Impl database;

    /**
     * i is passed unchanged to the Delegate superclass constructor.
     */
    public ImDbOpenHelperDelegate(IMDb_Impl iMDb_Impl, int i) {
        super(i);
        this.database = iMDb_Impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // peer_id is the primary key, so each peer has at most one contact row, and contact_user
        // and last_msg are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`peer_id` INTEGER NOT NULL, `contact_user` TEXT, `contact_type` INTEGER NOT NULL, `last_msg` TEXT, `update_time` INTEGER NOT NULL, `del_status` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `last_msgid` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `isAtLive` INTEGER NOT NULL, PRIMARY KEY(`peer_id`))");
        // msgid alone is the primary key, so a msgid can appear only once across all peers, while
        // peer_id is an ordinary column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`peer_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `is_sender` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `content` TEXT, `msgid` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `updateTimeHuamn` TEXT, `seq_id` INTEGER NOT NULL, `createTimeHuamn` TEXT, `version_id` INTEGER NOT NULL, PRIMARY KEY(`msgid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running createAllTables() again
        // overwrites the hash instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ea535b04d5b47ae3088a867a44363412\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two data tables are dropped, and room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `contacts`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null callback list skips notification; otherwise callbacks run in list order, and the
        // list is fetched again through getCallbacks() on each step.
        if (IMDb_Impl.getCallbacks(this.database) != null) {
            int size = IMDb_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) IMDb_Impl.getCallbacks(this.database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // setDatabase() and initDatabase() run before any callback, so the callbacks are notified
        // only after both return.
        IMDb_Impl.setDatabase(this.database, db);
        IMDb_Impl.initDatabase(this.database, db);
        if (IMDb_Impl.getCallbacks(this.database) != null) {
            int size = IMDb_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) IMDb_Impl.getCallbacks(this.database).get(i)).onOpen(db);
            }
        }
    }

    // Checks that the existing tables match the expected schema
    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Capacity 10 matches the ten contacts columns. Each entry must mirror the CREATE TABLE in
        // createAllTables() by name, type and NOT NULL.
        HashMap hashMap = new HashMap(10);
        // The last Column argument is the primary key position: 1 marks peer_id as the only key
        // column, and 0 means a column is not part of the key.
        hashMap.put("peer_id", new TableInfo.Column("peer_id", "INTEGER", true, 1));
        hashMap.put("contact_user", new TableInfo.Column("contact_user", "TEXT", false, 0));
        hashMap.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", true, 0));
        hashMap.put("last_msg", new TableInfo.Column("last_msg", "TEXT", false, 0));
        hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        hashMap.put("del_status", new TableInfo.Column("del_status", "INTEGER", true, 0));
        hashMap.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0));
        hashMap.put("last_msgid", new TableInfo.Column("last_msgid", "INTEGER", true, 0));
        hashMap.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0));
        hashMap.put("isAtLive", new TableInfo.Column("isAtLive", "INTEGER", true, 0));
        // The two empty sets expect no foreign keys and no indices on contacts.
        TableInfo contactsExpected = new TableInfo("contacts", hashMap, new HashSet(0), new HashSet(0));
        TableInfo contactsFound = TableInfo.read(db, "contacts");
        // contacts is checked first and message is compared only when contacts matches, so when
        // both differ only the contacts error is thrown.
        if (contactsExpected.equals(contactsFound)) {
            HashMap hashMap2 = new HashMap(14);
            hashMap2.put("peer_id", new TableInfo.Column("peer_id", "INTEGER", true, 0));
            hashMap2.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0));
            hashMap2.put("is_sender", new TableInfo.Column("is_sender", "INTEGER", true, 0));
            hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
            hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
            hashMap2.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
            hashMap2.put("content", new TableInfo.Column("content", "TEXT", false, 0));
            // msgid carries key position 1 here, matching PRIMARY KEY(`msgid`) in
            // createAllTables().
            hashMap2.put("msgid", new TableInfo.Column("msgid", "INTEGER", true, 1));
            hashMap2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
            hashMap2.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
            hashMap2.put("updateTimeHuamn", new TableInfo.Column("updateTimeHuamn", "TEXT", false, 0));
            hashMap2.put("seq_id", new TableInfo.Column("seq_id", "INTEGER", true, 0));
            hashMap2.put("createTimeHuamn", new TableInfo.Column("createTimeHuamn", "TEXT", false, 0));
            hashMap2.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0));
            TableInfo messageExpected = new TableInfo("message", hashMap2, new HashSet(0), new HashSet(0));
            TableInfo messageFound = TableInfo.read(db, "message");
            if (!messageExpected.equals(messageFound)) {
                // The exception text holds both the expected and the found TableInfo, so the
                // differing columns can be read from the error itself.
                throw new IllegalStateException("Migration didn't properly handle message(com.obronix.common.im.domain.entity.MsgEntity).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound);
            }
            return;
        }
        throw new IllegalStateException("Migration didn't properly handle contacts(com.obronix.common.im.domain.entity.ContactPersonEntity).\n Expected:\n" + contactsExpected + "\n Found:\n" + contactsFound);
    }
}
