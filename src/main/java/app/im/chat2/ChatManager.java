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
import com.obronix.common.network.api.BaseModel;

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

import o.a.b.a_2;
import o.i.c_2;
import o.la;
import o.pa;

public class ChatManager {
    public static final String TAG = "v";
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static LazySingleton<ChatManager> instanceHolder = new ChatManagerFactory();

    public static ChatManager getInstance() {
        return instanceHolder.get();
    }

    public ChatApi api = new ChatApi();

    public LinkedHashSet<Long> pendingContactIds = null;

    public la<FirstScreenInfo> fetchFirstScreen(final long peerId) {
        FirstScreenChatsParam param = new FirstScreenChatsParam();
        param.setPeer_id(peerId);
        return api.fetchFirstScreen(peerId)
                .a(c_2.d())
                .k(responser -> responser != null && responser.isSuccess())
                .q(new FirstScreenMapper(this, peerId))
                .c(firstScreenInfo -> {
                    if (firstScreenInfo != null) {
                        reloadLocalMessages(peerId);
                        saveMessages(firstScreenInfo.msgEntities);
                        refreshContacts();
                    }
                })
                .a(a_2.b());
    }

    private void reloadLocalMessages(long peerId) {
        ArrayList<MsgEntity> msgfromDB = (ArrayList<MsgEntity>) ChatDb.getInstance().getChatDao()
                .loadMessages(peerId);
        ChatDb.getInstance().getChatDao().replaceMessages(msgfromDB);
    }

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
        if (listeners != null && listeners.size() > 0) {
            RequestQueue.getInstance().enqueue(getInstance().fetchContacts(0), new ContactsResultDispatcher(this,
                    listeners));
        }
    }

    public long getMaxVersionId() {
        long lastversionId = ContactCache.getInstance().get("MAX_CONTACT_VERSION_ID_NEW", 0L);
        Log.d("chatdebug", "maxVersionId = " + lastversionId);
        return lastversionId;
    }

    public long getLastVersionId() {
        long lastversionId = ContactCache.getInstance().get("LAST_CONTACT_VERSION_ID_NEW", 0L);
        Log.d("chatdebug", "lastVersionId = " + lastversionId);
        return lastversionId;
    }

    public la<ArrayList<ContactPersonEntity>> fetchContacts(@ChatConstants
                                                                    int mode) {
        return la.d(0L)
                .q(new VersionIdProvider(this, mode))
                .m(new ContactsRequestFactory(this, mode))
                .a(c_2.e())
                .q(new ContactsListMapper(this))
                .b(fetchHistoryResult -> {
                })
                .a(a_2.b());
    }

    public la<ArrayList<MsgEntity>> fetchHistory(long peerId) {
        return fetchNewsChats(peerId, a_2.b());
    }

    public la<IMResponser<MsgEntity>> sendMessage(ContentEntity content,
                                                  long peerId) {
        return api.sendContent(content, peerId)
                .a(c_2.d())
                .c(dataEntity -> {
                    boolean success = dataEntity != null && dataEntity
                            .isSuccess() && dataEntity.getResultEntity() != null;
                    if (success) {
                        saveSentMessage(dataEntity);
                        refreshContacts();
                    }
                })
                .a(a_2.b());
    }

    public void notifyListeners(int allUnreadCount) {
        ArrayList<UnreadCountCallback> listeners = ConversationManager.getInstance().getPeerUnReadListeners();
        if (listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onUnreadCount(allUnreadCount);
            }
        }
    }

    public void clearVersionIds() {
        ContactCache.getInstance().put("MAX_CONTACT_VERSION_ID_NEW", 0L);
        ContactCache.getInstance().put("LAST_CONTACT_VERSION_ID_NEW", 0L);
        ContactCache.getInstance().put("IS_FINISHED_CONTACTS_NEW", false);
    }

    public la<IMResponser<PeerUserUnReadModel>> requestUnreadPeers() {
        PeerUserUnReadParam peerUserUnReadParam = new PeerUserUnReadParam();
        return api.fetchPeerUnread(peerUserUnReadParam)
                .a(c_2.d())
                .k(responser -> responser != null && responser.isSuccess() && responser
                        .getResultEntity() != null)
                .a(a_2.b());
    }


    public la<ArrayList<MsgEntity>> fetchChatsHistory(ChatsHistoryParamEntity chatsParam) {
        return api.fetchHistoryPage(chatsParam)
                .a(c_2.d())
                .k(responser -> responser != null && responser
                        .isSuccess())
                .q(new MsgListMapper(this))
                .a(a_2.b());
    }

    public la<RspInkeDefault<BaseModel>> deleteConversation(final long peerId) {
        return api.deleteConversation(peerId)
                .a(c_2.d())
                .k(new ResponseValidator(this))
                .c(
                        rspInkeDefaultEntity -> {
                            boolean success = rspInkeDefaultEntity != null && rspInkeDefaultEntity
                                    .isSuccess() && rspInkeDefaultEntity
                                    .getResultEntity() != null;
                            if (success) {
                                ContactPersonEntity personEntity = ChatDb.getInstance()
                                        .getChatDao().getContactPerson(peerId);
                                if (personEntity != null) {
                                    ChatDb.getInstance().getChatDao().updateContact(personEntity);
                                }
                            }
                        }
                )
                .a(a_2.b());
    }

    public la<ArrayList<MsgEntity>> fetchNewsChats(final long peerId, pa
            scheduler) {
        NewsChatsParam newsChatsParam = buildNewsChatsParam(peerId);
        return api.fetchNewsChats(newsChatsParam)
                .a(c_2.d())
                .k(dataEntity -> dataEntity != null && dataEntity.isSuccess() &&
                        dataEntity.getResultEntity() != null)
                .q(new MsgCacheMapper(this, peerId))
                .a(scheduler);
    }


    private NewsChatsParam buildNewsChatsParam(long peerId) {
        NewsChatsParam newsChatsParam = new NewsChatsParam();
        newsChatsParam.setPeer_id(peerId);
        newsChatsParam.setVersion_id(ChatDb.getInstance().getChatDao().getVersionIdByPeer
                (newsChatsParam.getPeer_id()));
        return newsChatsParam;
    }

    public void onReceiveMessage(LongConnMsgItem longConnMsgItem) {
        if (!isCurrentPeer(longConnMsgItem.ms.get(0).bd.receiver)) {
            return;
        }
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance().getCurrentChat();
        ArrayList<MsgEntity> msgEntityList = new ArrayList<>();
        msgEntityList.add(toMsgEntity(longConnMsgItem));
        ChatDb.getInstance().getChatDao().insertMessages(msgEntityList);
        if (null != currentChat) {
            if (currentChat.second != null)
                currentChat.second.onChatHistoryLoaded(msgEntityList);
        }
    }

    private MsgEntity toMsgEntity(LongConnMsgItem longConnMsgItem) {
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
        return longConnMsgItem.ms.get(0).bd.type == 21 &&
                "safe".equals
                        (longConnMsgItem.ms.get(0).bd.extra);
    }

    private boolean isCurrentPeer(long peerId) {
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        return currentChat != null && currentChat.first != null && currentChat.first == peerId;
    }

    private void onSendResultIgnored(IMResponser<MsgEntity> dataEntity) {
    }

    private void saveMessages(ArrayList<MsgEntity> msgEntities) {
        msgEntities.removeAll(Collections.singleton((null)));
        ChatDb.getInstance().getChatDao().insertMessages(msgEntities);
    }

    private void saveSentMessage(IMResponser<MsgEntity> dataEntity) {
        ChatDb.getInstance().getChatDao().insertMessage(dataEntity.getResultEntity());
    }

    private void updateContactVersions(IMResponser<ContactsListModel> contactsListIMResponser) {
        for (int i = 0; i < contactsListIMResponser.getResultEntity().contactEntities.size(); i++) {
            updateContactVersion(contactsListIMResponser.getResultEntity().contactEntities.get(i)
                    .getVersion_id());
        }
    }


    private void saveContactList(ArrayList<ContactPersonEntity> contactEntities) {
        contactEntities.removeAll(Collections.singleton((null)));
        ChatDb.getInstance().getChatDao().replaceContacts(contactEntities);
    }

    private void fillFirstScreenInfo(IMResponser<ChatsListModel> dataEntity, FirstScreenInfo
            firstScreen) {
        ArrayList<MsgEntity> msgEntities = dataEntity.getResultEntity().getMsgEntities();
        if (msgEntities == null || msgEntities.size() == 0) {
            firstScreen.msgEntities = new ArrayList<>();
        } else {
            Collections.reverse(msgEntities);
            firstScreen.msgEntities = msgEntities;
        }
        firstScreen.isGiftBoard = dataEntity.getResultEntity().getGiftboard();
    }

    public void loadPeerHistory(final long peerId, ConversationManager.ResultFlag flag) {
        if (!isCurrentPeer(peerId)) {
            return;
        }
        flag.proceed = false;
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance().getCurrentChat();
        ChatManager.getInstance().fetchHistory(peerId)
                .a(c_2.d())
                .a(a_2.b())
                .k(new PairPresenceFilter(this, currentChat))
                .b(new MsgReplyHandler(this, currentChat), new
                        ErrorLogger(this));
    }

    private boolean isContactsEmpty(IMResponser<ContactsListModel> contactsListIMResponser) {
        return contactsListIMResponser.getResultEntity() == null
                || contactsListIMResponser.getResultEntity().contactEntities == null
                || contactsListIMResponser.getResultEntity().contactEntities.size() == 0;
    }

    private boolean isChatsEmpty(IMResponser<ChatsListModel> dataEntity) {
        return dataEntity.getResultEntity() == null
                || dataEntity.getResultEntity().getMsgEntities() == null ||
                dataEntity.getResultEntity().getMsgEntities().size() == 0;
    }

    private boolean hasCurrentChat() {
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        return currentChat != null;
    }

    private void deleteLocalConversation(long peerId) {
        ChatDb.getInstance().clearUnreadCount(peerId);

    }

    public HashMap<Long, MsgEntity> msgById = new HashMap<>();

    public void clearCache() {
        msgById.clear();
        pendingMsgs.clear();
        if (null != pendingContactIds) pendingContactIds.clear();
    }

    public ArrayList<MsgEntity> pendingMsgs = new ArrayList<>();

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

    private ArrayList<MsgEntity> filterUnsaved(long peerId, ArrayList<MsgEntity> msgEntities) {
        if (msgEntities == null || msgEntities.size() <= 0) return null;
        ArrayList<MsgEntity> recentNewMessages = new ArrayList<>();
        for (int k = 0; k < msgEntities.size(); k++) {
            MsgEntity dbEntity = ChatDb.getInstance().getChatDao().getMessage(peerId,
                    msgEntities.get(k)
                            .getMsgid());
            if (dbEntity == null) {
                recentNewMessages.add(msgEntities.get(k));
            }
        }
        return recentNewMessages;
    }

    public void onCallMessage(LongConnMsgItem longConnMsgItem, ConversationManager.ResultFlag flag) {
        if (!isCallMessage(longConnMsgItem))
            return;
        if (!isCurrentPeer(longConnMsgItem.ms.get(0).bd.receiver)) {
            return;
        }
        flag.proceed = false;
        Pair<Long, ChatHistoryCallback> currentChat = ConversationManager.getInstance()
                .getCurrentChat();
        ChatManager.getInstance().fetchHistory(longConnMsgItem.ms.get(0).bd.receiver).a
                (c_2.d()).a(a_2.b()).g(new
                MsgResultDispatcher(this, currentChat));
    }

    private boolean isCallMessage(LongConnMsgItem longConnMsgItem) {
        return longConnMsgItem.ms.get(0).bd.type == 21;
    }


}
