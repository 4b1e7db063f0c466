/*
 * Room update adapter that rewrites all ten contact columns on the row matching the entity's
 * peer_id. With OR ABORT, a constraint violation stops the statement and leaves the row as it was.
 * The JSON fields follow the same null-to-NULL rule as the insertion adapter.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

public class ContactUpdateAdapter extends EntityDeletionOrUpdateAdapter<ContactPersonEntity> {
  public final ContactMessageDaoImpl database;

  public ContactUpdateAdapter(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Placeholders 1–10 are the SET values in column order, and placeholder 11 is the WHERE key.
    return "UPDATE OR ABORT `contacts` SET `peer_id` = ?,`contact_user` = ?,`contact_type` = ?,`last_msg` = ?,`update_time` = ?,`del_status` = ?,`unread_count` = ?,`last_msgid` = ?,`version_id` = ?,`isAtLive` = ? WHERE `peer_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ContactPersonEntity value) {
    stmt.bindLong(1, value.getPeer_id());
    final String _tmpContact_user;
    _tmpContact_user = ContactUserConverter.toJson(value.getContact_user());
    if (_tmpContact_user == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmpContact_user);
    }
    stmt.bindLong(3, value.getContact_type());
    final String _tmpLast_msg;
    _tmpLast_msg = MsgEntityConverter.toJsonString(value.getLast_msg());
    if (_tmpLast_msg == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmpLast_msg);
    }
    stmt.bindLong(5, value.getUpdate_time());
    stmt.bindLong(6, value.getDel_status());
    stmt.bindLong(7, value.getUnread_count());
    stmt.bindLong(8, value.getLast_msgid());
    stmt.bindLong(9, value.getVersion_id());
    stmt.bindLong(10, value.getIsAtLive());
    // Placeholder 11 takes the same peer id as placeholder 1. An entity with peer 42 gives SET
    // peer_id = 42 … WHERE peer_id = 42, so an update never moves a contact to another key.
    stmt.bindLong(11, value.getPeer_id());
  }
}
