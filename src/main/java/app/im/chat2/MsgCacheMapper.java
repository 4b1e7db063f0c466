/*
 * Takes the messages from a chats-list response and passes them to ChatManager.filterUnsaved with
 * the version id given at construction. Whatever that call returns is written to the chat database
 * through replaceMessages and then returned. When ChatManager.isChatsEmpty reports the response as
 * empty, the result is null and the result entity is never read.
 */
package app.im.chat2;

import com.obronix.common.im.data.net.response.ChatsListModel;
import com.obronix.common.im.data.net.response.IMResponser;
import com.obronix.common.im.domain.entity.MsgEntity;

import app.chat.db.ChatDb;

import java.util.ArrayList;

import rx.functions.Func1;

public class MsgCacheMapper implements Func1<IMResponser<ChatsListModel>, ArrayList<MsgEntity>> {
    public final ChatManager chatManager;
    public final long versionId;

    public MsgCacheMapper(ChatManager chatManager, long versionId) {
        this.chatManager = chatManager;
        this.versionId = versionId;
    }

    @Override
    public ArrayList<MsgEntity> call(IMResponser<ChatsListModel> imResponser) {
        if (chatManager.isChatsEmpty(imResponser)) {
            return null;
        }
        ArrayList<MsgEntity> entities = imResponser.getResultEntity().getMsgEntities();
        ArrayList<MsgEntity> savedEntities = chatManager.filterUnsaved(versionId, entities);
        // filterUnsaved may return null; in that case nothing is written and null is returned.
        if (savedEntities != null) {
            ChatDb.getInstance().getChatDao().replaceMessages(savedEntities);
        }
        return savedEntities;
    }
}
