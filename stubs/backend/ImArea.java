/*
 * Part of the backend replacement (see BackendServer): private messages (IM). In memory: every
 * message, and each user's conversations (the peer, the last message, the unread count, and a
 * version that grows with every change, which the app syncs by). A message sent to a user is
 * also delivered to that user over the long connection as an "s.m" event.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ImArea implements BackendArea {
    public static final int PAGE_SIZE = 20;

    /** One message between two users. */
    public static class Message {
        public final long msgid;
        public final long from;
        public final long to;
        public final int type;
        public final JsonElement content;
        public final long seqId;
        public final long time;
        public final long version;

        Message(long msgid, long from, long to, int type, JsonElement content, long seqId, long time, long version) {
            this.msgid = msgid;
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.seqId = seqId;
            this.time = time;
            this.version = version;
        }

        boolean between(long a, long b) {
            return (from == a && to == b) || (from == b && to == a);
        }
    }

    /** One conversation as its owner sees it. */
    public static class Conversation {
        public final long peer;
        public Message last;
        public int unread;
        public long version;
        public long updateTime;

        Conversation(long peer) {
            this.peer = peer;
        }
    }

    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Conversations by owner uid, then by peer uid. */
    public final Map<Long, Map<Long, Conversation>> conversations = new ConcurrentHashMap<>();
    /** Nicks shown for users (others show as 用户<uid>). */
    public final Map<Long, String> nicks = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final AtomicLong versions = new AtomicLong();
    private BackendServer server;

    public Map<Long, Conversation> conversationsOf(long uid) {
        return conversations.computeIfAbsent(uid, key -> new ConcurrentHashMap<>());
    }

    public int unreadOf(long uid) {
        int total = 0;
        for (Conversation conversation : conversationsOf(uid).values()) {
            total += conversation.unread;
        }
        return total;
    }

    /**
     * Stores a message from one user to another, updates both conversations and delivers it to
     * the receiver over the long connection.
     */
    public synchronized Message send(long from, long to, int type, JsonElement content, long seqId) {
        long now = System.currentTimeMillis();
        Message message = new Message(ids.incrementAndGet(), from, to, type, content, seqId, now, versions.incrementAndGet());
        messages.add(message);
        touch(from, to, message, false);
        touch(to, from, message, true);
        deliver(message);
        return message;
    }

    private void touch(long owner, long peer, Message message, boolean unread) {
        Conversation conversation = conversationsOf(owner).computeIfAbsent(peer, Conversation::new);
        conversation.last = message;
        conversation.updateTime = message.time;
        conversation.version = versions.incrementAndGet();
        if (unread) {
            conversation.unread++;
        }
    }

    private void deliver(Message message) {
        LongConnArea longConnArea = server.area(LongConnArea.class);
        if (longConnArea == null || longConnArea.longConn == null) {
            return;
        }
        try {
            JSONObject bd = new JSONObject();
            bd.put("senderId", message.from);
            bd.put("receiver", message.to);
            bd.put("peer_id", message.from);
            bd.put("type", message.type);
            bd.put("content", new JSONObject(message.content.toString()));
            bd.put("versionId", message.version);
            bd.put("createTime", message.time);
            bd.put("updateTime", message.time);
            bd.put("allUnreadCount", unreadOf(message.to));
            JSONObject item = new JSONObject();
            item.put("bd", bd);
            JSONObject push = new JSONObject();
            push.put("b", new JSONObject().put("ev", "s.m"));
            push.put("messageId", "im-" + message.msgid);
            push.put("ms", new JSONArray().put(item));
            longConnArea.longConn.deliverToUser(message.to, push);
        } catch (Exception ignored) {
            // a content that is not an object is not pushed
        }
    }

    /** A message as the app's MsgEntity, seen by viewer. */
    public Map<String, Object> view(Message message, long viewer) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("peer_id", message.from == viewer ? message.to : message.from);
        entity.put("owner_id", message.from);
        entity.put("is_sender", message.from == viewer ? 1 : 0);
        entity.put("type", message.type);
        entity.put("status", 0);
        entity.put("has_read", 1);
        entity.put("content", message.content);
        entity.put("msgid", message.msgid);
        entity.put("create_time", message.time);
        entity.put("update_time", message.time);
        entity.put("seq_id", message.seqId);
        entity.put("version_id", message.version);
        return entity;
    }

    private Map<String, Object> view(Conversation conversation, long owner) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", conversation.peer);
        user.put("nick", nicks.getOrDefault(conversation.peer, "用户" + conversation.peer));
        user.put("portrait", "");
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("peer_id", conversation.peer);
        contact.put("contact_user", user);
        contact.put("contact_type", 0);
        contact.put("last_msg", conversation.last == null ? null : view(conversation.last, owner));
        contact.put("update_time", conversation.updateTime);
        contact.put("del_status", 0);
        contact.put("unread_count", conversation.unread);
        contact.put("last_msgid", conversation.last == null ? 0 : conversation.last.msgid);
        contact.put("version_id", conversation.version);
        contact.put("isAtLive", 0);
        return contact;
    }

    /** Messages between the two users, newest first. */
    private List<Message> chat(long a, long b) {
        List<Message> chat = new ArrayList<>();
        for (Message message : messages) {
            if (message.between(a, b)) {
                chat.add(message);
            }
        }
        Collections.reverse(chat);
        return chat;
    }

    private Map<String, Object> page(List<Message> list, long viewer) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Message message : list) {
            views.add(view(message, viewer));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgEntities", views);
        data.put("giftboard", 0);
        return data;
    }

    private Map<String, Object> contacts(long uid, long afterVersion, long beforeVersion) {
        List<Conversation> list = new ArrayList<>(conversationsOf(uid).values());
        list.sort((x, y) -> Long.compare(y.version, x.version));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Conversation conversation : list) {
            if (conversation.version > afterVersion && (beforeVersion <= 0 || conversation.version < beforeVersion)
                    && views.size() < PAGE_SIZE) {
                views.add(view(conversation, uid));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contactEntities", views);
        data.put("total_unread_count", unreadOf(uid));
        return data;
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.api("IM_CENTER_MESSAGE_SEND", request -> {
            long uid = request.requireUser();
            long peer = request.longParam("peer_id", 0);
            if (peer <= 0) {
                throw new ApiError(1, "peer_id missing");
            }
            JsonElement content = new JsonParser().parse(request.param("content", "{}"));
            Message message = send(uid, peer, request.intParam("type", 1), content, request.longParam("seq_id", 0));
            return view(message, uid);
        });
        server.api("IM_CENTER_MESSAGE_FIRST_SCREEN", request -> {
            long uid = request.requireUser();
            long peer = request.longParam("peer_id", 0);
            Conversation conversation = conversationsOf(uid).get(peer);
            if (conversation != null) {
                conversation.unread = 0;
                conversation.version = versions.incrementAndGet();
            }
            List<Message> chat = chat(uid, peer);
            return page(chat.subList(0, Math.min(PAGE_SIZE, chat.size())), uid);
        });
        server.api("IM_CENTER_MESSAGE_HISTORY_LIST", request -> {
            long uid = request.requireUser();
            long before = request.longParam("msgid", Long.MAX_VALUE);
            List<Message> older = new ArrayList<>();
            for (Message message : chat(uid, request.longParam("peer_id", 0))) {
                if (message.msgid < before && older.size() < PAGE_SIZE) {
                    older.add(message);
                }
            }
            return page(older, uid);
        });
        server.api("IM_CENTER_MESSAGE_NEW_LIST", request -> {
            long uid = request.requireUser();
            long after = request.longParam("version_id", 0);
            List<Message> newer = new ArrayList<>();
            for (Message message : chat(uid, request.longParam("peer_id", 0))) {
                if (message.version > after) {
                    newer.add(0, message);
                }
            }
            return page(newer, uid);
        });
        server.api("IM_CENTER_MESSAGE_NEW_CONTACT", request ->
                contacts(request.requireUser(), request.longParam("version_id", 0), 0));
        server.api("IM_CENTER_MESSAGE_HISTORY_CONTACT", request ->
                contacts(request.requireUser(), 0, request.longParam("version_id", 0)));
        server.api("IM_CENTER_MESSAGE_UNREAD_COUNT", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_unread_count", unreadOf(request.requireUser()));
            return data;
        });
        server.api("IM_CENTER_MESSAGE_CONTACT_DEL", request -> {
            long uid = request.requireUser();
            conversationsOf(uid).remove(request.longParam("peer_id", 0));
            return Reply.fields(new LinkedHashMap<String, Object>());
        });
    }
}
