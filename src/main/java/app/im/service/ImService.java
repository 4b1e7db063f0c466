/*
 * Declares the chat operations: connecting, opening and deleting chats, loading and querying
 * messages, sending, and reading contacts and unread counts. Results come back through the
 * callback passed to each call. Each observer method pairs with an unRegister method that takes
 * the same callback type. To stop updates, a caller passes the instance it registered.
 */
package app.im.service;

import com.obronix.common.im.data.net.param.ChatsHistoryParamEntity;
import com.obronix.common.im.domain.entity.ContentEntity;

import app.im.callback.ChatHistoryCallback;
import app.im.callback.ContactListCallback;
import app.im.callback.ContentCallback;
import app.im.callback.FirstScreenCallback;
import app.im.callback.MessageCallback;
import app.im.callback.MessageListCallback;
import app.im.callback.ResultCallback;
import app.im.callback.UnreadCountCallback;

public interface ImService {
    void connect();

    void openChat(long chatId);

    void deleteChat(long chatId, ResultCallback callback);

    void loadFirstScreen(long chatId, FirstScreenCallback callback);

    void loadChatHistory(long chatId, ChatHistoryCallback callback);

    /**
     * Uses ChatHistoryCallback, as loadChatHistory does, so unread messages also arrive as a
     * message list.
     */
    void loadUnreadMessages(long chatId, ChatHistoryCallback callback);

    void queryChatHistory(ChatsHistoryParamEntity param, MessageListCallback callback);

    void sendMessage(ContentEntity contentEntity, long chatId, MessageCallback callback);

    void observerContacts(ContactListCallback callback);

    void observerChat(ContentCallback callback);

    void observerAllUnReadCount(UnreadCountCallback callback);


    void getContractUsers(ContactListCallback callback);

    void getAllUnReadCount(UnreadCountCallback callback);

    void unRegisterContactsListener(ContactListCallback callback);

    void unRegisterChatListener(ContentCallback callback);

    void unRegisterAllUnReadCountListener(UnreadCountCallback callback);
}
