/*
 * Room deletion adapter that removes message rows by msgid alone. peer_id is not part of the
 * WHERE, so every row with that msgid is removed whatever its peer.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.domain.entity.MsgEntity;

public class MessageDeletionAdapter extends EntityDeletionOrUpdateAdapter<MsgEntity> {
  public final ContactMessageDaoImpl database;

  public MessageDeletionAdapter(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `message` WHERE `msgid` = ?";
  }

  /**
   * Binds only the message id. With msgid 7, this runs DELETE … WHERE msgid = 7.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, MsgEntity value) {
    stmt.bindLong(1, value.getMsgid());
  }
}
