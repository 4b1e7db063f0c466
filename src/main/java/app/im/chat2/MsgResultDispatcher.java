/*
 * Refreshes contacts through the ChatManager singleton, then passes the messages unchanged to the
 * ChatHistoryCallback in the pair's second slot. Contacts are refreshed even when the pair or its
 * callback is null; only the callback step is skipped.
 */
package app.im.chat2;

import android.util.Pair;

import com.obronix.common.im.domain.entity.MsgEntity;

import app.im.callback.ChatHistoryCallback;

import java.util.ArrayList;

import rx.functions.Action1;

public class MsgResultDispatcher implements Action1<ArrayList<MsgEntity>> {
    public final Pair pair;
    public final ChatManager chatManager;

    public MsgResultDispatcher(ChatManager chatManager, Pair pair) {
        this.chatManager = chatManager;
        this.pair = pair;
    }

    @Override
    public void call(ArrayList<MsgEntity> msgEntities) {
        ChatManager.getInstance().refreshContacts();
        if (pair != null && pair.second != null) {
            ((ChatHistoryCallback) pair.second).onChatHistoryLoaded(msgEntities);
        }
    }
}
