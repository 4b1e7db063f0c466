/*
 * Pulls the message list out of a chats-list response and reverses it before returning it. A
 * response that ChatManager.isChatsEmpty reports as empty yields null.
 */
package app.im.chat2;

import com.obronix.common.im.data.net.response.ChatsListModel;
import com.obronix.common.im.data.net.response.IMResponser;
import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Func1;

public class MsgListMapper implements Func1<IMResponser<ChatsListModel>, ArrayList<MsgEntity>> {
    public final ChatManager chatManager;

    public MsgListMapper(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public ArrayList<MsgEntity> call(IMResponser<ChatsListModel> imResponser) {
        if (chatManager.isChatsEmpty(imResponser)) { //为空
            return null;
        }

        ArrayList<MsgEntity> receivedEntities = imResponser.getResultEntity().getMsgEntities();
        // The reversal happens in place on the list held by the response entity, so anything else
        // that reads that entity also sees the reversed order.
        Collections.reverse(receivedEntities);
        return receivedEntities;
    }
}
