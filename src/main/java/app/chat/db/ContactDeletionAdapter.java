/*
 * Room deletion adapter that removes the contact row whose peer_id matches the entity. Only the id
 * is bound, so the entity's other fields do not affect which row goes.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

public class ContactDeletionAdapter extends EntityDeletionOrUpdateAdapter<ContactPersonEntity> {
  public final ContactMessageDaoImpl database;

  public ContactDeletionAdapter(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `contacts` WHERE `peer_id` = ?";
  }

  /**
   * Fills the single placeholder with the peer id. With peer id 42, this runs DELETE … WHERE
   * peer_id = 42.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, ContactPersonEntity value) {
    stmt.bindLong(1, value.getPeer_id());
  }
}
