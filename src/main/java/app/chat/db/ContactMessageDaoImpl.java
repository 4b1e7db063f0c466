/*
 * Maps ContactPersonEntity and MsgEntity objects to the contacts and message tables through one
 * RoomDatabase. Writes pass entities to insertion, update or deletion adapters, or run a shared
 * clear statement, and each write is wrapped in a transaction. Reads acquire a RoomSQLiteQuery,
 * bind the ids, and walk the returned Cursor by column index. They rebuild each entity field by
 * field, turning the TEXT columns contact_user, last_msg and content back into objects through
 * converter classes. Every read closes its cursor and releases its query in finally.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.obronix.common.im.domain.entity.ContactPersonEntity;
import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the contacts and message tables created in ImDbOpenHelperDelegate. Every write
 * runs between database.beginTransaction() and database.endTransaction(). endTransaction() sits in
 * finally, so it runs even when the write throws.
 */
public class ContactMessageDaoImpl implements ChatDao{

    /**
     * Every method uses this handle for transactions and queries, and the constructor builds all
     * the adapters and statements below against this same instance.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter contactInsertAdapter;
    public final EntityInsertionAdapter msgInsertAdapter;
    /**
     * Holds a ContactUpdateAdapter, and updateContact is the only method that uses it.
     */
    public final EntityDeletionOrUpdateAdapter contactUpdateAdapter;
    /**
     * Holds a MessageDeletionAdapter, and deleteMessages is the only method that uses it.
     */
    public final EntityDeletionOrUpdateAdapter msgUpdateAdapter;
    /**
     * Used only by deleteContact.
     */
    public final EntityDeletionOrUpdateAdapter contactDeleteAdapter;
    /**
     * Shared statements: acquire() hands out a compiled statement and release() gives it back, so
     * the two clear methods reuse their statement across calls instead of compiling a new one each
     * time.
     */
    public final SharedSQLiteStatement contactsClearStatement;
    public final SharedSQLiteStatement msgClearStatement;

    /**
     * Builds every adapter and statement once and passes both this DAO and the database to each
     * one, so later calls reuse these objects rather than creating new ones.
     */
    public ContactMessageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        contactInsertAdapter = new ContactInsertionAdapter(this, roomDatabase);
        msgInsertAdapter = new MessageInsertionAdapter(this, roomDatabase);
        contactUpdateAdapter = new ContactUpdateAdapter(this, roomDatabase);
        msgUpdateAdapter = new MessageDeletionAdapter(this, roomDatabase);
        contactDeleteAdapter = new ContactDeletionAdapter(this, roomDatabase);

        this.contactsClearStatement = new ContactsDeleteAllQuery(this, roomDatabase);
        msgClearStatement = new MessagesDeleteAllQuery(this, roomDatabase);
    }

    @Override
    public void updateContact(ContactPersonEntity contactPersonEntity) {
        // beginTransaction() is called before try, so if beginTransaction() itself throws, endTransaction() is never reached.
        database.beginTransaction();
        try {
            contactUpdateAdapter.handle(contactPersonEntity);
            // Reached only if the adapter call returned normally. On an exception setTransactionSuccessful() is skipped
            // and endTransaction() still runs.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertContacts(List<ContactPersonEntity> contactPersonEntities) {
        database.beginTransaction();
        try {
            // The whole list goes to one adapter call, so every contact is written inside one
            // beginTransaction()/endTransaction() pair. An empty list still opens and closes it.
            contactInsertAdapter.insert((Iterable) contactPersonEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteContact(ContactPersonEntity contactPersonEntity) {
        database.beginTransaction();
        try {
            // Uses the same transaction pattern as updateContact, with the deletion adapter in
            // place of the update adapter.
            contactDeleteAdapter.handle(contactPersonEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllContacts() {
        // Taken before beginTransaction() and handed back in finally, so a throw from beginTransaction() leaves it unreturned.
        SupportSQLiteStatement acquire = contactsClearStatement.acquire();
        database.beginTransaction();
        try {
            // The affected-row count that executeUpdateDelete() returns is ignored, so callers
            // cannot tell how many contacts were removed.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction(), even when executeUpdateDelete() throws, so the acquired object always goes back to
            // contactsClearStatement.
            contactsClearStatement.release(acquire);
        }
    }

    @Override
    public ContactPersonEntity findContact(long peerId) {
        // Returns the single contacts row whose peer_id equals peerId, or null when there is none;
        // peer_id is the table's primary key, so at most one row can match.
        ContactPersonEntity contactPersonEntity = null;
        // The second argument to acquire() is the number of ? placeholders, and bindLong index 1
        // refers to the first placeholder because bind indexes start at 1.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM contacts where peer_id = ?", 1);
        roomQuery.bindLong(1, peerId);
        Cursor query = database.query(roomQuery);
        try {
            // All column lookups run before moveToFirst(), so a table missing any of these columns
            // throws IllegalArgumentException even when no row matches, and the finally block
            // still closes the cursor.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("peer_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("contact_user");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("contact_type");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("last_msg");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("update_time");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("del_status");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("unread_count");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("last_msgid");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("version_id");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("isAtLive");
            if (query.moveToFirst()) {
                contactPersonEntity = new ContactPersonEntity();
                contactPersonEntity.setPeer_id(query.getInt(columnIndexOrThrow));
                // contact_user is a nullable TEXT column, so getString() can hand null to
                // ContactUserConverter.fromJson.
                contactPersonEntity.setContact_user(ContactUserConverter.fromJson(query.getString(columnIndexOrThrow2)));
                contactPersonEntity.setContact_type(query.getInt(columnIndexOrThrow3));
                // last_msg holds a serialized message that MsgEntityConverter.parseMsgEntity
                // rebuilds; if that throws, the method returns nothing but the cursor is still
                // closed.
                contactPersonEntity.setLast_msg(MsgEntityConverter.parseMsgEntity(query.getString(columnIndexOrThrow4)));
                contactPersonEntity.setUpdate_time(query.getLong(columnIndexOrThrow5));
                contactPersonEntity.setDel_status(query.getInt(columnIndexOrThrow6));
                contactPersonEntity.setUnread_count(query.getInt(columnIndexOrThrow7));
                contactPersonEntity.setLast_msgid(query.getLong(columnIndexOrThrow8));
                contactPersonEntity.setVersion_id(query.getLong(columnIndexOrThrow9));
                contactPersonEntity.setIsAtLive(query.getInt(columnIndexOrThrow10));
            }
            // Still null when moveToFirst() found no row.
            return contactPersonEntity;
        } finally {
            // Closing the cursor and calling roomQuery.release() both sit in finally, so they run on
            // every exit, including a throw from a converter.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<ContactPersonEntity> getAllContacts() {
        // There are no placeholders, so the bind count is 0, and rows come back with the newest
        // update_time first, for example 300, then 200, then 100.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM contacts ORDER BY update_time DESC", 0);
        Cursor query = database.query(roomQuery);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("peer_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("contact_user");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("contact_type");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("last_msg");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("update_time");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("del_status");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("unread_count");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("last_msgid");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("version_id");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("isAtLive");
            // The list is sized from getCount() so it need not grow, and an empty table yields an
            // empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row 0
            // and the loop stops after the last row.
            while (query.moveToNext()) {
                ContactPersonEntity contactPersonEntity = new ContactPersonEntity();
                contactPersonEntity.setPeer_id(query.getInt(columnIndexOrThrow));
                contactPersonEntity.setContact_user(ContactUserConverter.fromJson(query.getString(columnIndexOrThrow2)));
                contactPersonEntity.setContact_type(query.getInt(columnIndexOrThrow3));
                contactPersonEntity.setLast_msg(MsgEntityConverter.parseMsgEntity(query.getString(columnIndexOrThrow4)));
                contactPersonEntity.setUpdate_time(query.getLong(columnIndexOrThrow5));
                contactPersonEntity.setDel_status(query.getInt(columnIndexOrThrow6));
                contactPersonEntity.setUnread_count(query.getInt(columnIndexOrThrow7));
                contactPersonEntity.setLast_msgid(query.getLong(columnIndexOrThrow8));
                contactPersonEntity.setVersion_id(query.getLong(columnIndexOrThrow9));
                contactPersonEntity.setIsAtLive(query.getInt(columnIndexOrThrow10));
                // The list keeps cursor order, which is the ORDER BY update_time DESC of the
                // query.
                arrayList.add(contactPersonEntity);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void insertMessage(MsgEntity msgEntity) {
        // Uses the same transaction wrapping as the contact writes, here for a single MsgEntity.
        database.beginTransaction();
        try {
            msgInsertAdapter.insert(msgEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replaceMessages(ArrayList<MsgEntity> arrayList) {
        database.beginTransaction();
        try {
            // Uses msgInsertAdapter, the same adapter as insertMessage, for the whole list in one
            // beginTransaction()/endTransaction() pair.
            msgInsertAdapter.insert((Iterable) arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteMessages(ArrayList<MsgEntity> arrayList) {
        database.beginTransaction();
        try {
            // Uses msgUpdateAdapter, not msgInsertAdapter, for the whole list in one beginTransaction()/endTransaction() pair.
            msgUpdateAdapter.handleMultiple((Iterable) arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllMessages() {
        // Taken before beginTransaction() and handed back in finally after endTransaction(), even when executeUpdateDelete() throws.
        SupportSQLiteStatement acquire = msgClearStatement.acquire();
        database.beginTransaction();
        try {
            // As in deleteAllContacts, the count returned by executeUpdateDelete() is ignored.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            msgClearStatement.release(acquire);
        }
    }

    // version_id of the most recently updated message of the given peer, 0 if none
    @Override
    public long getLatestVersionId(long peerId) {
        // The subquery finds the largest update_time among peerId's messages, and the outer query
        // returns version_id from the rows with that time. For peer 7 with messages at update_time
        // 100 (version_id 3) and 200 (version_id 5), the result is 5.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT version_id FROM message where peer_id = ? and update_time = (SELECT MAX(update_time) FROM message WHERE peer_id = ?)", 2);
        // The same peerId fills both placeholders: index 1 in the outer WHERE and index 2 in the
        // subquery.
        roomQuery.bindLong(1, peerId);
        roomQuery.bindLong(2, peerId);
        Cursor query = database.query(roomQuery);
        try {
            // When peerId has no messages, MAX() yields NULL, update_time = NULL matches nothing,
            // and the empty cursor leads to 0. When several rows share the maximum update_time,
            // only the first row the cursor returns is read.
            if (query.moveToFirst()) {
                // Column 0 is version_id, the only selected column, so no name lookup is needed.
                return query.getLong(0);
            }
            return 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<MsgEntity> getMessagesByPeer(long peerId) {
        // The query has no ORDER BY, so the order of the returned list is not fixed by the query.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM message where peer_id = ?", 1);
        roomQuery.bindLong(1, peerId);
        Cursor query = database.query(roomQuery);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("peer_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("owner_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("is_sender");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("has_read");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("content");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("msgid");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("create_time");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("update_time");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updateTimeHuamn");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("seq_id");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("createTimeHuamn");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("version_id");
            // An unknown peerId gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setPeer_id(query.getLong(columnIndexOrThrow));
                msgEntity.setOwner_id(query.getLong(columnIndexOrThrow2));
                msgEntity.setIs_sender(query.getInt(columnIndexOrThrow3));
                msgEntity.setType(query.getInt(columnIndexOrThrow4));
                msgEntity.setStatus(query.getInt(columnIndexOrThrow5));
                msgEntity.setHas_read(query.getInt(columnIndexOrThrow6));
                // content is a nullable TEXT column that ContentConverter.fromJson turns back into
                // the message content.
                msgEntity.setContent(ContentConverter.fromJson(query.getString(columnIndexOrThrow7)));
                msgEntity.setMsgid(query.getLong(columnIndexOrThrow8));
                msgEntity.setCreate_time(query.getLong(columnIndexOrThrow9));
                msgEntity.setUpdate_time(query.getLong(columnIndexOrThrow10));
                // updateTimeHuamn and createTimeHuamn are nullable TEXT columns read as plain
                // strings, so these fields may be null.
                msgEntity.setUpdateTimeHuamn(query.getString(columnIndexOrThrow11));
                msgEntity.setSeq_id(query.getLong(columnIndexOrThrow12));
                msgEntity.setCreateTimeHuamn(query.getString(columnIndexOrThrow13));
                msgEntity.setVersion_id(query.getLong(columnIndexOrThrow14));
                arrayList.add(msgEntity);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public MsgEntity findMessage(long peerId, long msgId) {
        MsgEntity msgEntity = null;
        // msgid is the message table's primary key, so at most one row matches, and the extra
        // peer_id filter means a msgid stored under a different peer yields null.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM message where peer_id = ? and msgid = ?", 2);
        roomQuery.bindLong(1, peerId);
        roomQuery.bindLong(2, msgId);
        Cursor query = database.query(roomQuery);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("peer_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("owner_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("is_sender");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("has_read");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("content");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("msgid");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("create_time");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("update_time");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updateTimeHuamn");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("seq_id");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("createTimeHuamn");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("version_id");
            // Only the first row is read, and msgEntity stays null when the peerId and msgId pair
            // is not found.
            if (query.moveToFirst()) {
                msgEntity = new MsgEntity();
                msgEntity.setPeer_id(query.getLong(columnIndexOrThrow));
                msgEntity.setOwner_id(query.getLong(columnIndexOrThrow2));
                msgEntity.setIs_sender(query.getInt(columnIndexOrThrow3));
                msgEntity.setType(query.getInt(columnIndexOrThrow4));
                msgEntity.setStatus(query.getInt(columnIndexOrThrow5));
                msgEntity.setHas_read(query.getInt(columnIndexOrThrow6));
                msgEntity.setContent(ContentConverter.fromJson(query.getString(columnIndexOrThrow7)));
                msgEntity.setMsgid(query.getLong(columnIndexOrThrow8));
                msgEntity.setCreate_time(query.getLong(columnIndexOrThrow9));
                msgEntity.setUpdate_time(query.getLong(columnIndexOrThrow10));
                msgEntity.setUpdateTimeHuamn(query.getString(columnIndexOrThrow11));
                msgEntity.setSeq_id(query.getLong(columnIndexOrThrow12));
                msgEntity.setCreateTimeHuamn(query.getString(columnIndexOrThrow13));
                msgEntity.setVersion_id(query.getLong(columnIndexOrThrow14));
            }
            return msgEntity;
        } finally {
            query.close();
            roomQuery.release();
        }
    }
}
