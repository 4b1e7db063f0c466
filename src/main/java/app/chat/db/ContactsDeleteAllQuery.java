/*
 * A shared statement that empties the contacts table. Room compiles it once and reuses it on each
 * call.
 */
package app.chat.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class ContactsDeleteAllQuery extends SharedSQLiteStatement {
  public final ContactMessageDaoImpl database;

  public ContactsDeleteAllQuery(ContactMessageDaoImpl database, RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE from contacts";
  }
}
