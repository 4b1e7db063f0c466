/*
 * A shared statement that empties the message table. Room compiles it once and reuses it on each
 * call.
 */
package app.chat.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class MessagesDeleteAllQuery extends SharedSQLiteStatement {
  public final ContactMessageDaoImpl database;

  public MessagesDeleteAllQuery(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE from message";
  }
}
