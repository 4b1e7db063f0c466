/*
 * Keeps one Room database for im_chat.db in a static field shared by every ChatDb. The database is
 * opened from the application context the first time it is needed. getInstance() goes through a
 * LazySingleton whose factory opens the database before it builds the ChatDb.
 */
package app.chat.db;

import android.arch.persistence.room.Room;

import app.serviceinfo.AppContextHolder;
import app.im2.LazySingleton;

import com.obronix.common.im.data.db.IMDb;
import com.obronix.common.im.domain.entity.ContactPersonEntity;

public class ChatDb {
    public static final String DB_NAME = "im_chat.db";

    /**
     * ChatDbFactory creates the instance, so the database is set before getInstance() returns.
     */
    public static LazySingleton<ChatDb> provider = new ChatDbFactory();

    public static ChatDb getInstance(){
        return provider.get();
    }

    public static IMDb database = null;

    public static IMDb getDatabase() {
        return database;
    }

    public static IMDb setDatabase(IMDb database) {
        ChatDb.database = database;
        return database;
    }



    /**
     * Builds the database here too if it is still null, so this method works even when the factory
     * was bypassed.
     */
    public ChatDao getChatDao() {
        if(database == null) {
            database = Room.databaseBuilder(AppContextHolder.getAppContext(),
                    IMDb.class, DB_NAME).build();
        }
        return database.getContactDao();
    }

    /**
     * Loads the contact by peer id, sets its unread count to 0 and writes it back. An unknown id
     * changes nothing. This reads the static database directly, so that field must already be set.
     */
    public void clearUnreadCount(long contactId){
        ContactPersonEntity contactBean = database.getContactDao().findContact(contactId);
        if(contactBean == null) {
            return;
        }
        contactBean.setUnread_count(0);
        database.getContactDao().updateContact(contactBean);
    }

    /**
     * Runs as two separate statements, contacts first and then messages.
     */
    public void clearAll(){
        database.getContactDao().deleteAllContacts();
        database.getContactDao().deleteAllMessages();
    }
}
