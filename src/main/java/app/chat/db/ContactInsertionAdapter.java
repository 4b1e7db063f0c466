/*
 * Binds a ContactPersonEntity to an INSERT OR REPLACE across ten contact columns. Its contact_user
 * and last_msg objects are turned into JSON text by their converters, and a null result is bound
 * as SQL NULL. The scalar fields are bound as longs.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.domain.entity.ContactPersonEntity;

public class ContactInsertionAdapter extends EntityInsertionAdapter<ContactPersonEntity> {
  public final ContactMessageDaoImpl database;

  public ContactInsertionAdapter(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Column order here sets the placeholder numbers used in bind. Adding or reordering a column
    // means changing both places together, or values land in the wrong columns.
    return "INSERT OR REPLACE INTO `contacts`(`peer_id`,`contact_user`,`contact_type`,`last_msg`,`update_time`,`del_status`,`unread_count`,`last_msgid`,`version_id`,`isAtLive`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt,
      ContactPersonEntity value) {
    stmt.bindLong(1, value.getPeer_id());
    final String _tmpContact_user;
    // A converter result of null is stored as SQL NULL, because bindString would not accept it.
    _tmpContact_user = ContactUserConverter.toJson(value.getContact_user());
    if (_tmpContact_user == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmpContact_user);
    }
    stmt.bindLong(3, value.getContact_type());
    final String _tmpLast_msg;
    // The last message is stored as JSON text through MsgEntityConverter, in the same way as
    // contact_user.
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
  }
}
