/*
 * On receiving messages, asks the ChatManager singleton to refresh contacts. It then merges the
 * messages through the held ChatManager, passing 2 as the first argument, and gives the merged
 * list to the ChatHistoryCallback in the pair's second slot.
 */
package app.im.chat2;

import android.util.Pair;

import com.obronix.common.im.domain.entity.MsgEntity;

import app.im.callback.ChatHistoryCallback;

import java.util.ArrayList;

import rx.functions.Action1;

public class MsgReplyHandler implements Action1<ArrayList<MsgEntity>> {
    public final Pair pair;
    public final ChatManager chatManager;

    public MsgReplyHandler(ChatManager chatManager, Pair pair) {
        this.chatManager = chatManager;
        this.pair = pair;
    }

    @Override
    public void call(ArrayList<MsgEntity> entities) {
        ChatManager.getInstance().refreshContacts();
        // pair and pair.second are not checked here, so both must be set and the second must be a
        // ChatHistoryCallback.
        ArrayList<MsgEntity> chatList = chatManager.mergeMessages(2, entities);
        ((ChatHistoryCallback) pair.second).onChatHistoryLoaded(chatList);
    }
}
