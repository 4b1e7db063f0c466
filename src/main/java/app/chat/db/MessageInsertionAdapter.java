/*
 * Binds a MsgEntity to an INSERT OR REPLACE across fourteen message columns. The content object
 * becomes JSON through ContentConverter, and the two human-readable time strings are nullable. The
 * remaining fields are bound as longs in column order.
 */
package app.chat.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.obronix.common.im.domain.entity.MsgEntity;

public class MessageInsertionAdapter extends EntityInsertionAdapter<MsgEntity> {
  public final ContactMessageDaoImpl database;

  public MessageInsertionAdapter(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Column names are used exactly as they stand. Their order sets placeholders 1–14 in bind, so
    // the two must change together.
    return "INSERT OR REPLACE INTO `message`(`peer_id`,`owner_id`,`is_sender`,`type`,`status`,`has_read`,`content`,`msgid`,`create_time`,`update_time`,`updateTimeHuamn`,`seq_id`,`createTimeHuamn`,`version_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, MsgEntity value) {
    stmt.bindLong(1, value.getPeer_id());
    stmt.bindLong(2, value.getOwner_id());
    stmt.bindLong(3, value.getIs_sender());
    stmt.bindLong(4, value.getType());
    stmt.bindLong(5, value.getStatus());
    stmt.bindLong(6, value.getHas_read());
    final String _tmpContentBean;
    // Content is serialized first, so a null JSON result can be stored as SQL NULL instead of
    // failing in bindString.
    _tmpContentBean = ContentConverter.toJson(value.getContent());
    if (_tmpContentBean == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmpContentBean);
    }
    stmt.bindLong(8, value.getMsgid());
    stmt.bindLong(9, value.getCreate_time());
    stmt.bindLong(10, value.getUpdate_time());
    // The readable time strings may be absent, and a null value is bound as SQL NULL.
    if (value.getUpdateTimeHuamn() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getUpdateTimeHuamn());
    }
    stmt.bindLong(12, value.getSeq_id());
    if (value.getCreateTimeHuamn() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getCreateTimeHuamn());
    }
    stmt.bindLong(14, value.getVersion_id());
  }
}
