/*
 * Builds ChatDb for the LazySingleton provider. It first opens the shared im_chat.db Room database
 * if ChatDb holds none, so instance methods find it ready.
 */
package app.chat.db;

import android.arch.persistence.room.Room;

import app.serviceinfo.AppContextHolder;
import app.im2.LazySingleton;

import com.obronix.common.im.data.db.IMDb;

public final class ChatDbFactory extends LazySingleton<ChatDb> {
    public ChatDbFactory() {
    }

    @Override
    public ChatDb create(){
        if(ChatDb.getDatabase() == null){
            ChatDb.setDatabase(Room.databaseBuilder(AppContextHolder.getAppContext(),
                    IMDb.class, ChatDb.DB_NAME).build());
        }
        return new ChatDb();
    }
}
