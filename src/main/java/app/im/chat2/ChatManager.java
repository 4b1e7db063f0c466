/*
 * Coordinates chat data between the network API, the local ChatDb and the chat screen that
 * ConversationManager reports as current. Request methods wrap ChatApi observables, switch to the
 * io scheduler to drop failed responses and write results to the database, then deliver on the
 * Android main thread. Long-connection pushes enter through onReceiveMessage, onSafeMessage and
 * onCallMessage, which act only when the message targets the current peer. Contact sync state
 * lives in ContactCache as max and last version ids, while the in-memory msgById map and
 * pendingMsgs list let mergeMessages dedupe pushed messages against the first screen; clearCache
 * resets both.
 */
package app.im.chat2;

import android.util.Log;
import android.util.Pair;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.im.data.net.param.ChatsHistoryParamEntity;
import com.obronix.common.im.data.net.param.FirstScreenChatsParam;
import com.obronix.common.im.data.net.param.NewsChatsParam;
import com.obronix.common.im.data.net.param.PeerUserUnReadParam;
import com.obronix.common.im.data.net.response.ChatsListModel;
import com.obronix.common.im.data.net.response.ContactsListModel;
import com.obronix.common.im.data.net.response.FirstScreenInfo;
import com.obronix.common.im.data.net.response.IMResponser;
import com.obronix.common.im.data.net.response.PeerUserUnReadModel;
import com.obronix.common.im.domain.entity.ContactPersonEntity;
import com.obronix.common.im.domain.entity.ContentEntity;
import com.obronix.common.im.domain.entity.LongConnMsgItem;
import com.obronix.common.im.domain.entity.MsgEntity;
import com.obronix.common.login.entities.BaseModel;

import app.chat.constants.ChatConstants;
import app.chat.db.ChatDb;
import app.im.callback.ChatHistoryCallback;
import app.im.callback.ContactListCallback;
import app.im.callback.UnreadCountCallback;
import app.im2.LazySingleton;
import g.p.a.d.b.d.contact.ContactCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatManager {
    public static final String TAG = "v";
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static LazySingleton<ChatManager> instanceHolder = new ChatManagerFactory();

    public static ChatManager getInstance() {
        return instanceHolder.get();
    }

    public ChatApi api = new ChatApi();

    /**
     * Starts as null and is never created in this class, so clearCache has to null-check it.
     */
    public LinkedHashSet<Long> pendingContactIds = null;

    public Observable<FirstScreenInfo> fetchFirstScreen(final long peerId) {
        FirstScreenChatsParam param = new FirstScreenChatsParam();
        param.setPeer_id(peerId);
        // Only successful responses pass the filter; a null or failed response produces no onNext
        // for subscribers.
        return api.fetchFirstScreen(peerId)
                .observeOn(Schedulers.io())
                .filter(responser -> responser != null && responser.isSuccess())
                .map(new FirstScreenMapper(this, peerId))
                .doOnNext(firstScreenInfo -> {
                    // Local rows are rewritten before the server page is saved, and saveMessages
                    // strips nulls from the list before it is merged with pushed messages.
                    if (firstScreenInfo != null) {
                        reloadLocalMessages(peerId);
                        saveMessages(firstScreenInfo.msgEntities);
                        // Messages pushed before the first screen arrived are appended once.
                        firstScreenInfo.msgEntities = mergeMessages(MODE_FIRST, firstScreenInfo.msgEntities);
                        // This is a no-op when no contact listener is registered.
                        refreshContacts();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void reloadLocalMessages(long peerId) {
        // Reads every stored message for the peer and writes the same list back through
        // replaceMessages; the cast requires getMessagesByPeer to return an ArrayList or it
        // throws.
        ArrayList<MsgEntity> msgfromDB = (ArrayList<MsgEntity>) ChatDb.getInstance().getChatDao()
                .getMessagesByPeer(peerId);
        ChatDb.getInstance().getChatDao().replaceMessages(msgfromDB);
    }

    /**
     * Advances the stored max version when versionId is newer, seeding the last version only while
     * it is still 0; otherwise versionId becomes the last version. Example from 0/0: versionId 5
     * sets max 5 and last 5, then 3 sets last 3, then 8 sets max 8 and leaves last at 3.
     */
    public void updateContactVersion(long versionId) {
        if (getMaxVersionId() < versionId) {
            ContactCache.getInstance().put("MAX_CONTACT_VERSION_ID_NEW", versionId);
            if (getLastVersionId() == 0)
                ContactCache.getInstance().put("LAST_CONTACT_VERSION_ID_NEW", versionId);
        } else {
            ContactCache.getInstance().put("LAST_CONTACT_VERSION_ID_NEW", versionId);
        }
    }

    public void refreshContacts() {
        ArrayList<ContactListCallback> listeners = ConversationManager.getInstance().getContactsListeners();
        // The fetch is queued only when at least one contact listener exists, and the listener
        // list is handed to ContactsResultDispatcher.
        if (listeners != null && listeners.size() > 0) {
            RequestQueue.getInstance().enqueue(getInstance().fetchContacts(0), new ContactsResultDispatcher(this,
                    listeners));
        }
    }

    public long getMaxVersionId() {
        // Both version getters default to 0 when the key is absent, which updateContactVersion
        // treats as no version seen yet.
        long lastversionId = ContactCache.getInstance().get("MAX_CONTACT_VERSION_ID_NEW", 0L);
        Log.d("chatdebug", "maxVersionId = " + lastversionId);
        return lastversionId;
    }

    public long getLastVersionId() {
        long lastversionId = ContactCache.getInstance().get("LAST_CONTACT_VERSION_ID_NEW", 0L);
        Log.d("chatdebug", "lastVersionId = " + lastversionId);
        return lastversionId;
    }

    public Observable<ArrayList<ContactPersonEntity>> fetchContacts(@ChatConstants
                                                                    int mode) {
        // The seed 0L only starts the chain: VersionIdProvider maps it for the given mode,
        // ContactsRequestFactory flat-maps the result into the inner observable, and
        // ContactsListMapper runs on the computation scheduler before results reach the main
        // thread.
        return Observable.just(0L)
                .map(new VersionIdProvider(this, mode))
                .flatMap(new ContactsRequestFactory(this, mode))
                .observeOn(Schedulers.computation())
                .map(new ContactsListMapper(this))
                .doOnNext(fetchHistoryResult -> {
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<MsgEntity>> fetchHistory(long peerId) {
        // Same request as fetchNewsChats, always delivered on the main thread.
        return fetchNewsChats(peerId, AndroidSchedulers.mainThread());
    }

    public Observable<IMResponser<MsgEntity>> sendMessage(ContentEntity content,
                                                  long peerId) {
        return api.sendContent(content, peerId)
                .observeOn(Schedulers.io())
                .doOnNext(dataEntity -> {
                    // A success response without a result entity is not saved, because
                    // saveSentMessage inserts that entity directly.
                    boolean success = dataEntity != null && dataEntity
                            .isSuccess() && dataEntity.getResultEntity() != null;
                    if (success) {
                        saveSentMessage(dataEntity);
                        refreshContacts();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void notifyListeners(int allUnreadCount) {
        ArrayList<UnreadCountCallback> listeners = ConversationManager.getInstance().getPeerUnReadListeners();
        // Each registered unread listener gets the same total in list order; the list is used
        // without a null check, so getPeerUnReadListeners must not return null.
        if (listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onUnreadCount(allUnreadCount);
            }
        }
    }

    public void clearVersionIds() {
        // After this reset the next updateContactVersion call sets both max and last to its value,
        // because last reads as 0.
        ContactCache.getInstance().put("MAX_CONTACT_VERSION_ID_NEW", 0L);
        ContactCache.getInstance().put("LAST_CONTACT_VERSION_ID_NEW", 0L);
        ContactCache.getInstance().put("IS_FINISHED_CONTACTS_NEW", false);
    }

    public Observable<IMResponser<PeerUserUnReadModel>> requestUnreadPeers() {
        PeerUserUnReadParam peerUserUnReadParam = new PeerUserUnReadParam();
        return api.fetchPeerUnread(peerUserUnReadParam)
                .observeOn(Schedulers.io())
                .filter(responser -> responser != null && responser.isSuccess() && responser
                        .getResultEntity() != null)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ArrayList<MsgEntity>> fetchChatsHistory(ChatsHistoryParamEntity chatsParam) {
        return api.fetchHistoryPage(chatsParam)
                .observeOn(Schedulers.io())
                .filter(responser -> responser != null && responser
                        .isSuccess())
                .map(new MsgListMapper(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RspInkeDefault<BaseModel>> deleteConversation(final long peerId) {
        return api.deleteConversation(peerId)
                .observeOn(Schedulers.io())
                .filter(new ResponseValidator(this))
                .doOnNext(
                        rspInkeDefaultEntity -> {
                            // The success check is repeated after ResponseValidator; the local
                            // contact row is removed only when the server returns a result entity,
                            // and a peer with no stored row is skipped.
                            boolean success = rspInkeDefaultEntity != null && rspInkeDefaultEntity
                                    .isSuccess() && rspInkeDefaultEntity
                                    .getResultEntity() != null;
                            if (success) {
                                ContactPersonEntity personEntity = ChatDb.getInstance()
                                        .getChatDao().findContact(peerId);
                                if (personEntity != null) {
                                    ChatDb.getInstance().getChatDao().deleteContact(personEntity);
                                }
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<MsgEntity>> fetchNewsChats(final long peerId, Scheduler
            scheduler) {
        // The version id sent is the latest the local database holds for this peer, so the result
        // depends on what has been stored before the call.
        NewsChatsParam newsChatsParam = buildNewsChatsParam(peerId);
        return api.fetchNewsChats(newsChatsParam)
                .observeOn(Schedulers.io())
                .filter(dataEntity -> dataEntity != null && dataEntity.isSuccess() &&
                        dataEntity.getResultEntity() != null)
                .map(new MsgCacheMapper(this, peerId))
                .observeOn(scheduler);
    }


    private NewsChatsParam buildNewsChatsParam(long peerId) {
        NewsChatsParam newsChatsParam = new NewsChatsParam();
        newsChatsParam.setPeer_id(peerId);
        newsChatsParam.setVersion_id(ChatDb.getInstance().getChatDao().getLatestVersionId
                (newsChatsParam.getPeer_id()));
        return newsChatsParam;
    }

    public void onReceiveMessage(LongConnMsgItem longConnMsgItem) {
        // Pushes for other peers are ignored; only ms.get(0) is read, so the push must carry at
        // least one item.
        if (!isCurrentPeer(longConnMsgItem.ms.get(0).bd.receiver)) {
            return;
        }
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance().getCurrentChat();
        ArrayList<MsgEntity> msgEntityList = new ArrayList<>();
        msgEntityList.add(toMsgEntity(longConnMsgItem));
        // The pushed message is written to the database before the screen callback runs, and is
        // stored even when no callback is attached.
        ChatDb.getInstance().getChatDao().replaceMessages(msgEntityList);
        if (null != currentChat) {
            if (currentChat.second != null)
                currentChat.second.onChatHistoryLoaded(msgEntityList);
        }
    }

    private MsgEntity toMsgEntity(LongConnMsgItem longConnMsgItem) {
        // Builds from the first item only and fixes is_sender and has_read to 1 whatever the push
        // contains.
        MsgEntity messagesBean = new MsgEntity();
        messagesBean.setPeer_id(longConnMsgItem.ms.get(0).bd.peer_id);
        messagesBean.setOwner_id(longConnMsgItem.ms.get(0).bd.senderId);
        messagesBean.setIs_sender(1);
        messagesBean.setContent(longConnMsgItem.ms.get(0).bd.content);
        messagesBean.setType(longConnMsgItem.ms.get(0).bd.type);
        messagesBean.setVersion_id(longConnMsgItem.ms.get(0).bd.versionId);
        messagesBean.setHas_read(1);
        messagesBean.setCreate_time(longConnMsgItem.ms.get(0).bd.createTime);
        messagesBean.setUpdate_time(longConnMsgItem.ms.get(0).bd.updateTime);
        messagesBean.setCreateTimeHuamn(longConnMsgItem.ms.get(0).bd.createTimeHuman);
        messagesBean.setUpdateTimeHuamn(longConnMsgItem.ms.get(0).bd.updateTimeHuman);
        return messagesBean;
    }

    public void onSafeMessage(LongConnMsgItem longConnMsgItem) {
        if (!isSafeMessage(longConnMsgItem)) {
            return;
        }
        // Unlike onReceiveMessage, this matches the current chat by peer_id rather than receiver,
        // and it forwards to the callback without writing to the database.
        if (!isCurrentPeer(longConnMsgItem.ms.get(0).bd.peer_id)) {
            return;
        }
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance().getCurrentChat();
        if (null != currentChat) {
            if (currentChat.second != null) {
                ArrayList<MsgEntity> msgEntityList = new ArrayList<>();
                msgEntityList.add(toMsgEntity(longConnMsgItem));
                currentChat.second.onChatHistoryLoaded(msgEntityList);
            }
        }
    }

    private boolean isSafeMessage(LongConnMsgItem longConnMsgItem) {
        // Requires type 21 and the literal extra "safe"; equals is called on the constant, so a
        // null extra just fails the check.
        return longConnMsgItem.ms.get(0).bd.type == 21 &&
                "safe".equals
                        (longConnMsgItem.ms.get(0).bd.extra);
    }

    private boolean isCurrentPeer(long peerId) {
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        // The null check on first prevents an unboxing NullPointerException, and the Long is then
        // unboxed so the ids compare by value.
        return currentChat != null && currentChat.first != null && currentChat.first == peerId;
    }

    private void onSendResultIgnored(IMResponser<MsgEntity> dataEntity) {
    }

    private void saveMessages(ArrayList<MsgEntity> msgEntities) {
        // Removes every null entry in place, so the caller's list changes too.
        msgEntities.removeAll(Collections.singleton((null)));
        ChatDb.getInstance().getChatDao().replaceMessages(msgEntities);
    }

    private void saveSentMessage(IMResponser<MsgEntity> dataEntity) {
        ChatDb.getInstance().getChatDao().insertMessage(dataEntity.getResultEntity());
    }

    void updateContactVersions(IMResponser<ContactsListModel> contactsListIMResponser) {
        // Feeds each contact's version id to updateContactVersion in list order, so max ends at
        // the largest id seen; the result entity and its list must be non-null, which
        // isContactsEmpty can check beforehand.
        for (int i = 0; i < contactsListIMResponser.getResultEntity().contactEntities.size(); i++) {
            updateContactVersion(contactsListIMResponser.getResultEntity().contactEntities.get(i)
                    .getVersion_id());
        }
    }


    void saveContactList(ArrayList<ContactPersonEntity> contactEntities) {
        contactEntities.removeAll(Collections.singleton((null)));
        ChatDb.getInstance().getChatDao().insertContacts(contactEntities);
    }

    void fillFirstScreenInfo(IMResponser<ChatsListModel> dataEntity, FirstScreenInfo
            firstScreen) {
        ArrayList<MsgEntity> msgEntities = dataEntity.getResultEntity().getMsgEntities();
        if (msgEntities == null || msgEntities.size() == 0) {
            firstScreen.msgEntities = new ArrayList<>();
        } else {
            // The server list is reversed in place, so the response's own list is reordered as
            // well; a missing or empty list becomes a new empty list, so msgEntities is never null
            // afterwards.
            Collections.reverse(msgEntities);
            firstScreen.msgEntities = msgEntities;
        }
        firstScreen.isGiftBoard = dataEntity.getResultEntity().getGiftboard();
    }

    public void loadPeerHistory(final long peerId, ConversationManager.ResultFlag flag) {
        // Acts only when peerId is the current chat; it then clears flag.proceed and fetches the
        // history itself.
        if (!isCurrentPeer(peerId)) {
            return;
        }
        flag.proceed = false;
        // The current chat is captured now, so the filter and handler use the chat that was
        // current at call time even if it changes before the reply.
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance().getCurrentChat();
        ChatManager.getInstance().fetchHistory(peerId)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new PairPresenceFilter(this, currentChat))
                .subscribe(new MsgReplyHandler(this, currentChat), new
                        ErrorLogger(this));
    }

    boolean isContactsEmpty(IMResponser<ContactsListModel> contactsListIMResponser) {
        return contactsListIMResponser.getResultEntity() == null
                || contactsListIMResponser.getResultEntity().contactEntities == null
                || contactsListIMResponser.getResultEntity().contactEntities.size() == 0;
    }

    boolean isChatsEmpty(IMResponser<ChatsListModel> dataEntity) {
        return dataEntity.getResultEntity() == null
                || dataEntity.getResultEntity().getMsgEntities() == null ||
                dataEntity.getResultEntity().getMsgEntities().size() == 0;
    }

    private boolean hasCurrentChat() {
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        return currentChat != null;
    }

    void deleteLocalConversation(long peerId) {
        // Only the unread count is cleared; messages and contact rows stay in place.
        ChatDb.getInstance().clearUnreadCount(peerId);

    }

    /**
     * Maps message id to message for every id that has passed through mergeMessages or
     * cacheMessages; it grows until clearCache empties it.
     */
    public HashMap<Long, MsgEntity> msgById = new HashMap<>();

    public void clearCache() {
        msgById.clear();
        pendingMsgs.clear();
        if (null != pendingContactIds) pendingContactIds.clear();
    }

    /**
     * Holds messages that arrived through a non-first mode while msgById was still empty.
     */
    public ArrayList<MsgEntity> pendingMsgs = new ArrayList<>();

    /**
     * MODE_FIRST caches the given page and then appends pending messages whose ids are not yet in
     * msgById. Other modes buffer the list and return null while msgById is empty; after that they
     * drop known ids and register new ones. Example: with an empty cache, mode 2 with [a,b] stores
     * both in pendingMsgs and msgById and returns null, and a later mode 2 call with [b,c] removes
     * b and returns [c]. Null input returns null.
     */
    public ArrayList<MsgEntity> mergeMessages(int mode, ArrayList<MsgEntity> msgEntities) {
        if (msgEntities == null)
            return null;
        ArrayList<MsgEntity> filtered = new ArrayList<>(msgEntities);
        if (mode == MODE_FIRST) {
            cacheMessages(msgEntities);
            ArrayList<MsgEntity> pendingAppend = new ArrayList<>(pendingMsgs);
            if (pendingMsgs.size() > 0) {
                for (int i = 0; i < pendingMsgs.size(); i++) {
                    MsgEntity resultEntity = pendingMsgs.get(i);
                    if (msgById.containsKey(resultEntity.getMsgid())) {
                        // List.remove relies on equals, so it removes the first entry equal to
                        // this message.
                        pendingAppend.remove(resultEntity);
                    } else {
                        msgById.put(resultEntity.getMsgid(), resultEntity);
                    }
                }
            }
            filtered.addAll(pendingAppend);
        } else {
            if (msgById.size() == 0) {
                pendingMsgs.addAll(msgEntities);
                cacheMessages(msgEntities);
                return null;
            } else {
                for (int i = 0; i < msgEntities.size(); i++) {
                    MsgEntity resultEntity = msgEntities.get(i);
                    if (msgById.containsKey(resultEntity.getMsgid())) {
                        filtered.remove(resultEntity);
                    } else {
                        msgById.put(resultEntity.getMsgid(), resultEntity);
                    }
                }
            }
        }
        return filtered;
    }

    private void cacheMessages(ArrayList<MsgEntity> msgEntities) {
        for (int i = 0; i < msgEntities.size(); i++) {
            MsgEntity resultEntity = msgEntities.get(i);
            msgById.put(resultEntity.getMsgid(), resultEntity);
        }
    }

    ArrayList<MsgEntity> filterUnsaved(long peerId, ArrayList<MsgEntity> msgEntities) {
        // Checks each message against the database with one query apiece and keeps those with no
        // stored row; null or empty input returns null, while input that is already fully saved
        // returns an empty list.
        if (msgEntities == null || msgEntities.size() <= 0) return null;
        ArrayList<MsgEntity> recentNewMessages = new ArrayList<>();
        for (int k = 0; k < msgEntities.size(); k++) {
            MsgEntity dbEntity = ChatDb.getInstance().getChatDao().findMessage(peerId,
                    msgEntities.get(k)
                            .getMsgid());
            if (dbEntity == null) {
                recentNewMessages.add(msgEntities.get(k));
            }
        }
        return recentNewMessages;
    }

    public void onCallMessage(LongConnMsgItem longConnMsgItem, ConversationManager.ResultFlag flag) {
        // Acts only on type 21 pushes addressed to the current chat's peer, then clears
        // flag.proceed and reloads that receiver's history, delivered through MsgResultDispatcher
        // with the chat captured before the request.
        if (!isCallMessage(longConnMsgItem))
            return;
        if (!isCurrentPeer(longConnMsgItem.ms.get(0).bd.receiver)) {
            return;
        }
        flag.proceed = false;
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        ChatManager.getInstance().fetchHistory(longConnMsgItem.ms.get(0).bd.receiver).observeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                MsgResultDispatcher(this, currentChat), new ErrorLogger(this));
    }

    private boolean isCallMessage(LongConnMsgItem longConnMsgItem) {
        return longConnMsgItem.ms.get(0).bd.type == 21;
    }


}
