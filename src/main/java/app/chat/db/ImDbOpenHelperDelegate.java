package app.chat.db;

import a.a.c.a.c_2;
import a.a.c.b.c.b_2;
import a.a.c.b.w;

import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.data.db.IMDb_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the contacts and message tables. The columns in a() and e() must
 * describe the same schema, or e() throws IllegalStateException.
 */
public class ImDbOpenHelperDelegate extends w.a_2 {

    public final IMDb_Impl database;

    public ImDbOpenHelperDelegate(IMDb_Impl iMDb_Impl, int i) {
        super(i);
        this.database = iMDb_Impl;
    }

    @Override
    public void a(c_2 db) {
        db.b("CREATE TABLE IF NOT EXISTS `contacts` (`peer_id` INTEGER NOT NULL, `contact_user` TEXT, `contact_type` INTEGER NOT NULL, `last_msg` TEXT, `update_time` INTEGER NOT NULL, `del_status` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `last_msgid` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `isAtLive` INTEGER NOT NULL, PRIMARY KEY(`peer_id`))");
        // message is keyed by msgid alone, so a msgid is unique across all peers. peer_id is a
        // plain column here.
        db.b("CREATE TABLE IF NOT EXISTS `message` (`peer_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `is_sender` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `content` TEXT, `msgid` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `updateTimeHuamn` TEXT, `seq_id` INTEGER NOT NULL, `createTimeHuamn` TEXT, `version_id` INTEGER NOT NULL, PRIMARY KEY(`msgid`))");
        db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running a() again overwrites the
        // hash instead of failing.
        db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ea535b04d5b47ae3088a867a44363412\")");
    }

    @Override
    public void b(c_2 db) {
        // Drops both tables with all their rows. IF EXISTS keeps this from failing when a table is
        // absent.
        db.b("DROP TABLE IF EXISTS `contacts`");
        db.b("DROP TABLE IF EXISTS `message`");
    }

    @Override
    public void c(c_2 db) {
        // The list size is read once, before the loop starts.
        if (IMDb_Impl.getCallbacks(this.database) != null) {
            int size = IMDb_Impl.getCallbackList(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.b_2) IMDb_Impl.getCallbackItems(this.database).get(i)).a(db);
            }
        }
    }

    @Override
    public void d(c_2 db) {
        // db is handed to IMDb_Impl before any callback sees it.
        IMDb_Impl.setDatabase(this.database, db);
        IMDb_Impl.initDatabase(this.database, db);
        if (IMDb_Impl.getCallbackEntries(this.database) != null) {
            int size = IMDb_Impl.getCallbackCopy(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.b_2) IMDb_Impl.getCallbackSnapshot(this.database).get(i)).b(db);
            }
        }
    }

    // Checks that the existing tables match the expected schema
    @Override
    public void e(c_2 db) {
        // Capacity 10 matches the ten contacts columns. Each entry must mirror the CREATE TABLE in
        // a() by name, type and NOT NULL.
        HashMap hashMap = new HashMap(10);
        hashMap.put("peer_id", new b_2.a_2("peer_id", "INTEGER", true, 1));
        hashMap.put("contact_user", new b_2.a_2("contact_user", "TEXT", false, 0));
        hashMap.put("contact_type", new b_2.a_2("contact_type", "INTEGER", true, 0));
        hashMap.put("last_msg", new b_2.a_2("last_msg", "TEXT", false, 0));
        hashMap.put("update_time", new b_2.a_2("update_time", "INTEGER", true, 0));
        hashMap.put("del_status", new b_2.a_2("del_status", "INTEGER", true, 0));
        hashMap.put("unread_count", new b_2.a_2("unread_count", "INTEGER", true, 0));
        hashMap.put("last_msgid", new b_2.a_2("last_msgid", "INTEGER", true, 0));
        hashMap.put("version_id", new b_2.a_2("version_id", "INTEGER", true, 0));
        hashMap.put("isAtLive", new b_2.a_2("isAtLive", "INTEGER", true, 0));
        b_2 contactsExpected = new b_2("contacts", hashMap, new HashSet(0), new HashSet(0));
        b_2 contactsFound = b_2.a(db, "contacts");
        // message is checked only once contacts matches, so a contacts mismatch is reported first.
        if (contactsExpected.equals(contactsFound)) {
            HashMap hashMap2 = new HashMap(14);
            hashMap2.put("peer_id", new b_2.a_2("peer_id", "INTEGER", true, 0));
            hashMap2.put("owner_id", new b_2.a_2("owner_id", "INTEGER", true, 0));
            hashMap2.put("is_sender", new b_2.a_2("is_sender", "INTEGER", true, 0));
            hashMap2.put("type", new b_2.a_2("type", "INTEGER", true, 0));
            hashMap2.put("status", new b_2.a_2("status", "INTEGER", true, 0));
            hashMap2.put("has_read", new b_2.a_2("has_read", "INTEGER", true, 0));
            hashMap2.put("content", new b_2.a_2("content", "TEXT", false, 0));
            hashMap2.put("msgid", new b_2.a_2("msgid", "INTEGER", true, 1));
            hashMap2.put("create_time", new b_2.a_2("create_time", "INTEGER", true, 0));
            hashMap2.put("update_time", new b_2.a_2("update_time", "INTEGER", true, 0));
            hashMap2.put("updateTimeHuamn", new b_2.a_2("updateTimeHuamn", "TEXT", false, 0));
            hashMap2.put("seq_id", new b_2.a_2("seq_id", "INTEGER", true, 0));
            hashMap2.put("createTimeHuamn", new b_2.a_2("createTimeHuamn", "TEXT", false, 0));
            hashMap2.put("version_id", new b_2.a_2("version_id", "INTEGER", true, 0));
            b_2 messageExpected = new b_2("message", hashMap2, new HashSet(0), new HashSet(0));
            b_2 messageFound = b_2.a(db, "message");
            if (!messageExpected.equals(messageFound)) {
                throw new IllegalStateException("Migration didn't properly handle message(com.obronix.common.im.domain.entity.MsgEntity).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound);
            }
            return;
        }
        throw new IllegalStateException("Migration didn't properly handle contacts(com.obronix.common.im.domain.entity.ContactPersonEntity).\n Expected:\n" + contactsExpected + "\n Found:\n" + contactsFound);
    }
}
