package app.im.chat2;

import android.util.Log;
import android.util.Pair;

import com.obronix.common.im.domain.entity.LongConnMsgItem;
import com.obronix.common.newconnection.api.NewConnectionService;

import service.registry.ServiceRegistry;
import core.framework.longlink.message.observer.MessageListener;
import app.im.callback.ChatHistoryCallback;
import app.im.callback.ContactListCallback;
import app.im.callback.ContentCallback;
import app.im.callback.UnreadCountCallback;
import app.im2.LazySingleton;
import g.p.a.d.c.json.ContentGson;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class ConversationManager {
    public static LazySingleton<ConversationManager> instanceHolder = new
            ConversationManagerFactory();

    public Pair<Long, ChatHistoryCallback> currentChat = null;

    public static ConversationManager getInstance() {
        return instanceHolder.get();
    }

    private void registerObserver() {
        if (!registered) {
            registered = true;
            ServiceRegistry.getInstance().get(NewConnectionService.class)
                    .registerMsgDataCenterObserver(msgObserver);
        }
    }

    public boolean registered;

    public void unregisterObserver() {
        ServiceRegistry.getInstance().get(NewConnectionService.class)
                .unregisterMsgDataCenterObserver(msgObserver);
        registered = false;
    }

    public ContentCallback contentListener;
    public ArrayList<ContactListCallback> contactsListeners = new ArrayList<>();
    public ArrayList<UnreadCountCallback> peerUnReadListeners = new ArrayList<>();

    public void setCurrentChat(long peerId, ChatHistoryCallback contentListener) {
        registerObserver();
        this.currentChat = new Pair<Long, ChatHistoryCallback>(peerId, contentListener);
    }

    public void clearCurrentChat(long peerId, ChatHistoryCallback contentListener) {
        if (null != currentChat) {
            if (currentChat.second != null && currentChat.first != null && currentChat.second ==
                    contentListener && currentChat.first == peerId) {
                currentChat = null;
            }
        }
    }

    public void registerChatListener(final ContentCallback contentListener) {
        registerObserver();
        this.contentListener = contentListener;
    }

    public void registerContactsListener(final ContactListCallback contentListener) {
        registerObserver();
        contactsListeners.add(contentListener);
    }

    public void registerPeerUserUnReadListener(final UnreadCountCallback contentListener) {
        peerUnReadListeners.add(contentListener);
        registerObserver();
    }


    public void unRegisterChatListener(final ContentCallback contentListener) {
        if (this.contentListener == contentListener) {
            this.contentListener = null;
        }
    }

    public void unRegisterContactsListener(final ContactListCallback contentListener) {
        contactsListeners.remove(contentListener);
    }

    public void unRegisterPeerUserUnReadListener(final UnreadCountCallback contentListener) {
        for (int i = 0; i < peerUnReadListeners.size(); i++) {
            if (peerUnReadListeners.get(i) == contentListener) {
                peerUnReadListeners.remove(i);
                break;
            }
        }

    }

    public ArrayList<ContactListCallback> getContactsListeners() {
        return contactsListeners;
    }


     public ArrayList<UnreadCountCallback> getPeerUnReadListeners() {
        return peerUnReadListeners;
    }


    public LinkedHashSet recentMessageIds = new LinkedHashSet();

    private boolean isDuplicateMessage(LongConnMsgItem longConnMsgItem) {
        if (recentMessageIds.contains(longConnMsgItem.messageId))
            return true;
        if (recentMessageIds.size() > MessageObserver.CACHE_SIZE) {
            recentMessageIds.clear();
        }
        recentMessageIds.add(longConnMsgItem.messageId);
        return false;
    }

    private class MessageObserver implements MessageListener {

        public static final int CACHE_SIZE = 5;
        // The long connection hands messages over on the main thread; their handling reads and
        // writes the database, so it runs on one worker, in the order they came.
        private final Scheduler.Worker worker = Schedulers.io().createWorker();

        @Override
        public void onNewMsg(JSONObject json) {
            worker.schedule(() -> handleMsg(json));
        }

        private void handleMsg(JSONObject json) {
            if (json != null) {
                Log.d("chatdebug", "111msg json = " + json.toString());
            } else
                Log.d("chatdebug", "111msg json = " + null);
            if (!isMessagePush(json)) {
                return;
            }
            ResultFlag flag = new ResultFlag();
            LongConnMsgItem longConnMsgItem;
            try {
                longConnMsgItem = ContentGson.getInstance().fromJsonWithTypes
                        (json.toString(),
                                LongConnMsgItem.class, LongConnMsgItem.MsBean.BdBean.class, "type");
            } catch (RuntimeException e) {
                // Room messages share the event; one that isn't an IM message is skipped.
                Log.w("chatdebug", "not an IM message: " + json, e);
                return;
            }
            if (isDuplicateMessage(longConnMsgItem)) {
                return;
            }
            if (!hasContent(longConnMsgItem))
                return;
            Log.d("chatdebug", "msg json = " + json.toString());
            if (isOwnMessage(longConnMsgItem)) {
                ChatManager.getInstance().onReceiveMessage(longConnMsgItem);
            } else {
                notifyContentListener(longConnMsgItem);
                notifyUnread(longConnMsgItem);
                ChatManager.getInstance().onSafeMessage(longConnMsgItem);
                ChatManager.getInstance().onCallMessage(longConnMsgItem, flag);
                ChatManager.getInstance().loadPeerHistory(longConnMsgItem.ms.get(0).bd.senderId,
                        flag);
            }
            if (flag.proceed) {
                ChatManager.getInstance().refreshContacts();
            }
        }

        private void notifyContentListener(LongConnMsgItem longConnMsgItem) {
            if (contentListener != null && longConnMsgItem != null && hasContent
                    (longConnMsgItem)) {
                contentListener.onContentReceived(longConnMsgItem.ms.get(0).bd.content);
            }
        }

        private void notifyUnread(LongConnMsgItem longConnMsgItem) {

            if (longConnMsgItem == null)
                return;
            if (!hasContent(longConnMsgItem))
                return;
            ChatManager.getInstance().notifyListeners(longConnMsgItem.ms.get(0).bd
                    .allUnreadCount);
        }

        private boolean isMessagePush(JSONObject json) {
            return json != null && json.optJSONObject("b") != null && json.optJSONObject("b")
                    .optString("ev").equals("s.m");
        }
    }

    private boolean isOwnMessage(LongConnMsgItem longConnMsgItem) {
        return longConnMsgItem != null && longConnMsgItem.ms != null && longConnMsgItem.ms.size()
                > 0 && longConnMsgItem
                .ms.get(0) != null && longConnMsgItem.ms.get(0).bd != null && SessionVersion
                .getInstance().getVersion()
                == longConnMsgItem.ms.get(0).bd.senderId && longConnMsgItem.ms.get(0).bd.type ==
                22;
    }

    public MessageObserver msgObserver = new MessageObserver();

    public ContentCallback getContentListener() {
        return contentListener;
    }

    public Pair<Long, ChatHistoryCallback> getCurrentChat() {
        return currentChat;
    }

    private boolean hasContent(LongConnMsgItem longConnMsgItem) {
        return (longConnMsgItem.ms.size() > 0 && longConnMsgItem.ms.get(0).bd != null &&
                longConnMsgItem.ms.get(0).bd.content != null);
    }

    class ResultFlag {
        public boolean proceed = true;

    }
}
