/*
 * Implements ImService by routing each call to ChatManager for server requests returned as
 * observables, to ConversationManager for listener registration and the open chat, or to ChatDb
 * for stored data, then turning the results into callback calls. Failed requests reach callbacks
 * either as onFailed with code -1 and the exception message, or as a null result, depending on the
 * method. connect resets cached data and versions for whoever is signed in, so it belongs after
 * each sign-in change. loadChatHistory opens a chat and loadUnreadMessages closes it, so they are
 * called as a pair.
 */
package app.contacts.handler;

import com.obronix.common.im.data.net.param.ChatsHistoryParamEntity;
import com.obronix.common.im.domain.entity.ContentEntity;

import java.util.ArrayList;

import app.chat.db.ChatDb;
import app.im.callback.ChatHistoryCallback;
import app.im.callback.ContactListCallback;
import app.im.callback.ContentCallback;
import app.im.callback.FirstScreenCallback;
import app.im.callback.MessageCallback;
import app.im.callback.MessageListCallback;
import app.im.callback.ResultCallback;
import app.im.callback.UnreadCountCallback;
import app.im.chat2.ChatManager;
import app.im.chat2.ConversationManager;
import app.im.chat2.RequestQueue;
import app.im.chat2.SessionVersion;
import app.im.service.ImService;
import app.login.LoginViewModel;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The IM service: conversations and messages come from the server through ChatManager and are
 * kept in the chat database; live updates come from ConversationManager's long-connection
 * observer.
 */
public class ContactsRepository implements ImService {

    /**
     * Follows the signed-in user: with nobody signed in, the stored conversations, messages and
     * sync versions are dropped; with a user, the changed conversations and the unread count are
     * fetched.
     */
    @Override
    public void connect() {
        // When nobody is signed in this is 0, which the uid <= 0 branch below treats as signed
        // out.
        long uid = LoginViewModel.getInstance().getUidOrZero();
        SessionVersion.getInstance().setVersion(uid);
        // The cache is cleared on both branches, so nothing cached for a previous user stays in
        // memory.
        ChatManager.getInstance().clearCache();
        if (uid <= 0) {
            // Signed out: the sync version ids and the whole chat database are wiped.
            ChatManager.getInstance().clearVersionIds();
            ChatDb.getInstance().clearAll();
        } else {
            ChatManager.getInstance().refreshContacts();
            // getAllUnReadCount observes on the main thread, so notifyListeners is called there
            // with the server's total.
            getAllUnReadCount(count -> ChatManager.getInstance().notifyListeners(count));
        }
    }

    @Override
    public void openChat(long chatId) {
        // Only records the chat id as the session version; no request is made.
        SessionVersion.getInstance().setVersion(chatId);
    }

    @Override
    public void deleteChat(long chatId, ResultCallback callback) {
        // A response whose isSuccess is false passes the server's code and message, while a thrown
        // error reports -1 with the exception's message.
        ChatManager.getInstance().deleteConversation(chatId).subscribe(
                rsp -> {
                    if (rsp.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed(rsp.getErrorCode(), rsp.getErrorMessage());
                    }
                },
                error -> callback.onFailed(-1, error.getMessage()));
    }

    @Override
    public void loadFirstScreen(long chatId, FirstScreenCallback callback) {
        // An error reaches the callback as a null first screen, so the callback has to handle
        // null.
        ChatManager.getInstance().fetchFirstScreen(chatId).subscribe(
                callback::onFirstScreenLoaded,
                error -> callback.onFirstScreenLoaded(null));
    }

    /**
     * Makes chatId the open chat: messages that arrive for it go to callback.
     */
    @Override
    public void loadChatHistory(long chatId, ChatHistoryCallback callback) {
        ConversationManager.getInstance().setCurrentChat(chatId, callback);
    }

    /**
     * Closes the chat opened with loadChatHistory; its unread count is cleared.
     */
    @Override
    public void loadUnreadMessages(long chatId, ChatHistoryCallback callback) {
        // The same chat id and callback given to loadChatHistory are passed here to close that
        // chat.
        ConversationManager.getInstance().clearCurrentChat(chatId, callback);
        ChatManager.getInstance().clearCache();
        // observeOn moves the emission to the io scheduler, so the database write leaves the
        // calling thread. The empty error handler keeps a failed clear from becoming an unhandled
        // Rx error.
        Observable.just(chatId)
                .observeOn(Schedulers.io())
                .subscribe(peerId -> ChatDb.getInstance().clearUnreadCount(peerId), error -> {
                });
    }

    @Override
    public void queryChatHistory(ChatsHistoryParamEntity param, MessageListCallback callback) {
        // An error is delivered as a null message list.
        ChatManager.getInstance().fetchChatsHistory(param).subscribe(
                callback::onMessagesLoaded,
                error -> callback.onMessagesLoaded(null));
    }

    @Override
    public void sendMessage(ContentEntity contentEntity, long chatId, MessageCallback callback) {
        // Example: a null rsp gives onFailed(-1, null). A successful rsp with no result entity
        // gives onFailed with the response's own code and message.
        ChatManager.getInstance().sendMessage(contentEntity, chatId).subscribe(
                rsp -> {
                    if (rsp != null && rsp.isSuccess() && rsp.getResultEntity() != null) {
                        callback.onMessageReceived(rsp.getResultEntity());
                    } else {
                        callback.onFailed(rsp == null ? -1 : rsp.getErrorCode(), rsp == null ? null : rsp.getErrorMessage());
                    }
                },
                error -> callback.onFailed(-1, error.getMessage()));
    }

    @Override
    public void observerContacts(ContactListCallback callback) {
        // Each register call pairs with the matching unRegister call below, which takes the same
        // callback instance.
        ConversationManager.getInstance().registerContactsListener(callback);
    }

    @Override
    public void observerChat(ContentCallback callback) {
        ConversationManager.getInstance().registerChatListener(callback);
    }

    @Override
    public void observerAllUnReadCount(UnreadCountCallback callback) {
        ConversationManager.getInstance().registerPeerUserUnReadListener(callback);
    }

    /**
     * Syncs the conversations changed on the server into the database, then answers with all
     * stored conversations, newest first (also when the server can't be reached).
     */
    @Override
    public void getContractUsers(ContactListCallback callback) {
        // There is no observeOn, so onContactsLoaded runs on an io thread. If the database read
        // fails, the callback gets null.
        RequestQueue.getInstance().enqueue(ChatManager.getInstance().fetchContacts(0),
                result -> Observable.fromCallable(() -> new ArrayList<>(ChatDb.getInstance().getChatDao().getAllContacts()))
                        .subscribeOn(Schedulers.io())
                        .subscribe(callback::onContactsLoaded, error -> callback.onContactsLoaded(null)));
    }

    @Override
    public void getAllUnReadCount(UnreadCountCallback callback) {
        // Only a successful response reaches the callback, on the main thread; a failed request is
        // dropped and the callback is never called.
        ChatManager.getInstance().requestUnreadPeers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> callback.onUnreadCount(rsp.getResultEntity().total_unread_count),
                        error -> {
                        });
    }

    @Override
    public void unRegisterContactsListener(ContactListCallback callback) {
        // Takes the instance given to observerContacts.
        ConversationManager.getInstance().unRegisterContactsListener(callback);
    }

    @Override
    public void unRegisterChatListener(ContentCallback callback) {
        ConversationManager.getInstance().unRegisterChatListener(callback);
    }

    @Override
    public void unRegisterAllUnReadCountListener(UnreadCountCallback callback) {
        ConversationManager.getInstance().unRegisterPeerUserUnReadListener(callback);
    }
}
