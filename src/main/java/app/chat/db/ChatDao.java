/*
 * Room DAO for the contacts and message tables, used through ChatDb.getChatDao(). Its insert
 * methods overwrite a stored row whose key conflicts instead of failing. Its @Delete methods match
 * rows by the primary key Room knows for each entity. Its @Query methods read, bulk-delete, or
 * pick the newest version id for one peer.
 */
package app.chat.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obronix.common.im.domain.entity.ContactPersonEntity;
import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ChatDao {

    /**
     * REPLACE makes a re-sent contact overwrite its stored row, so syncing the same list twice
     * leaves no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContacts(List<ContactPersonEntity> contacts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(MsgEntity message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void replaceMessages(ArrayList<MsgEntity> messages);

    @Delete
    void deleteContact(ContactPersonEntity contact);

    @Delete
    void deleteMessages(ArrayList<MsgEntity> messages);

    /**
     * Sorted newest update_time first, so the most recently active conversation comes first.
     */
    @Query("SELECT * FROM contacts ORDER BY update_time DESC")
    List<ContactPersonEntity> getAllContacts();

    @Query("SELECT * FROM contacts where peer_id = :peerId")
    ContactPersonEntity findContact(long peerId);

    @Query("SELECT * FROM message where peer_id = :peerId and msgid = :msgId")
    MsgEntity findMessage(long peerId, long msgId);

    @Query("SELECT * FROM message where peer_id = :peerId")
    List<MsgEntity> getMessagesByPeer(long peerId);

    @Query("DELETE from contacts")
    void deleteAllContacts();

    @Query("DELETE from message")
    void deleteAllMessages();

    /**
     * The subquery finds the peer's largest update_time, and the outer query returns the
     * version_id of the row holding it. For example, rows at times 10 and 25 give the version_id
     * of the row at 25.
     */
    @Query("SELECT version_id FROM message where peer_id = :peerId and update_time = (SELECT MAX(update_time) FROM message WHERE peer_id = :peerId)")
    long getLatestVersionId(long peerId);

    @Update
    void updateContact(ContactPersonEntity contact);
}
