/*
 * Stand-in for the app's long-connection server: a small working server on 127.0.0.1 with
 * in-memory state. It speaks the client's protocol (app.longconn: packets framed by the client's
 * codecs, {"t":type,"id":n,...} answered by {"t":"ack","id":n,"code":0,"body":...}): it accepts a
 * login whose session the login check passes, answers heartbeats, keeps each connected user and
 * the members of each room, and delivers {"t":"msg","body":...} packets.
 *
 * A message a client sends (type "msg", the app's {"b":{"ev":..},"liveid":..,"bd":..}) is handled
 * by the handler registered for its event, else: "c.jr"/"c.lr" enter/leave the room, one with a
 * "to" uid goes to that user, one with a liveid goes to the other members of that room as a room
 * message {"b":{"ev":"s.m"},"liveid":..,"userid":sender,"messageId":..,"ms":[{"tp":ev,"bd":..}]}.
 * The answer body is {"b":{"ev":ev,"err":0},"ms":[{"tp":ev,"bd":..}]}. "sub"/"unsub" of a topic
 * enter/leave the room of that id.
 *
 * The HTTP replacement (backend.LongConnArea) starts it and tells the app its address; it and
 * tests post messages with deliverToUser / deliverToRoom.
 */
package longconn;

import app.longconn.core.codec.Codec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongConnServer {
    public static final String HOST = "127.0.0.1";
    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_LOGIN_REFUSED = 403;
    public static final int CODE_BAD_PACKET = 400;

    /**
     * Handles a client message of one event. Returns the answer body, or null for the default
     * handling.
     */
    public interface EventHandler {
        JSONObject handle(LongConnServer server, long uid, JSONObject message) throws JSONException;
    }

    private final ServerSocket serverSocket;
    private final Map<Long, Connection> users = new ConcurrentHashMap<>();
    private final Map<String, Set<Long>> rooms = new ConcurrentHashMap<>();
    private final Map<String, EventHandler> handlers = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();
    private volatile BiPredicate<Long, String> loginCheck = (uid, sid) -> true;
    private volatile boolean stopped;
    /** Every message clients sent (type "msg"), oldest first, for tests. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public LongConnServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
    }

    public void start() {
        Thread acceptor = new Thread(this::acceptLoop, "longconn-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : new ArrayList<>(users.values())) {
            connection.close();
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Decides whether a login (uid, the sid of its login parameters) is accepted. */
    public void setLoginCheck(BiPredicate<Long, String> check) {
        loginCheck = check;
    }

    /** Handles client messages of this event (b.ev) instead of the default handling. */
    public void on(String event, EventHandler handler) {
        handlers.put(event, handler);
    }

    public boolean isOnline(long uid) {
        return users.containsKey(uid);
    }

    public Set<Long> roomMembers(String roomId) {
        Set<Long> members = rooms.get(roomId);
        return members == null ? Collections.<Long>emptySet() : Collections.unmodifiableSet(members);
    }

    /** Heartbeats received on the user's current connection. */
    public int heartbeatsOf(long uid) {
        Connection connection = users.get(uid);
        return connection == null ? 0 : connection.heartbeats;
    }

    /** Hands a message to the user; false when the user is not connected. */
    public boolean deliverToUser(long uid, JSONObject message) {
        Connection connection = users.get(uid);
        return connection != null && connection.deliver(message);
    }

    /** Hands a message to every member of the room; returns how many got it. */
    public int deliverToRoom(String roomId, JSONObject message) {
        return deliverToRoom(roomId, message, -1);
    }

    private int deliverToRoom(String roomId, JSONObject message, long except) {
        int count = 0;
        for (long member : roomMembers(roomId)) {
            if (member != except && deliverToUser(member, message)) {
                count++;
            }
        }
        return count;
    }

    /** Drops the user's connection, as a network failure would. */
    public void disconnect(long uid) {
        Connection connection = users.get(uid);
        if (connection != null) {
            connection.close();
        }
    }

    public void joinRoom(String roomId, long uid) {
        rooms.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet()).add(uid);
    }

    public void leaveRoom(String roomId, long uid) {
        Set<Long> members = rooms.get(roomId);
        if (members != null) {
            members.remove(uid);
        }
    }

    /** The room message the server makes of a client message of event ev. */
    public JSONObject roomMessage(String roomId, long from, String ev, Object body) throws JSONException {
        return new JSONObject()
                .put("b", new JSONObject().put("ev", "s.m"))
                .put("liveid", roomId)
                .put("userid", from)
                .put("messageId", "srv_" + messageIds.incrementAndGet())
                .put("ms", new JSONArray().put(new JSONObject().put("tp", ev).put("bd", body)));
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Connection connection = new Connection(socket);
                Thread reader = new Thread(connection::readLoop, "longconn-server-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!stopped) {
                    System.err.println("LongConnServer: " + e);
                }
            }
        }
    }

    private JSONObject handleMessage(long uid, JSONObject message) throws JSONException {
        received.add(message);
        JSONObject b = message.optJSONObject("b");
        String ev = b == null ? "" : b.optString("ev");
        String roomId = message.optString("liveid");
        Object body = message.opt("bd");
        EventHandler handler = handlers.get(ev);
        JSONObject answer = handler == null ? null : handler.handle(this, uid, message);
        if (answer != null) {
            return answer;
        }
        if ("c.jr".equals(ev)) {
            joinRoom(roomId, uid);
        } else if ("c.lr".equals(ev)) {
            leaveRoom(roomId, uid);
        } else if (message.has("to")) {
            deliverToUser(message.optLong("to"), roomMessage(roomId, uid, ev, body));
        } else if (!roomId.isEmpty()) {
            deliverToRoom(roomId, roomMessage(roomId, uid, ev, body), uid);
        }
        return new JSONObject()
                .put("b", new JSONObject().put("ev", ev).put("err", 0))
                .put("ms", new JSONArray().put(new JSONObject().put("tp", ev).put("bd", body == null ? new JSONObject() : body)));
    }

    private class Connection {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        private volatile Codec codec;
        private volatile long uid = -1;
        private volatile int heartbeats;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void readLoop() {
            try {
                while (true) {
                    int kind = in.read();
                    if (kind < 0) {
                        break;
                    }
                    Codec frameCodec = Codec.forKind(kind);
                    if (frameCodec == null) {
                        throw new IOException("unknown frame kind " + kind);
                    }
                    codec = frameCodec;
                    handle(frameCodec.decodeBody(in));
                }
            } catch (IOException | JSONException e) {
                if (!socket.isClosed()) {
                    System.err.println("LongConnServer: connection of " + uid + " ended: " + e);
                }
            } finally {
                close();
            }
        }

        private void handle(JSONObject packet) throws JSONException {
            String type = packet.optString("t");
            long id = packet.optLong("id");
            if ("login".equals(type)) {
                JSONObject params = packet.optJSONObject("body");
                long loginUid = packet.optLong("uid");
                String sid = params == null ? "" : params.optString("sid");
                if (!loginCheck.test(loginUid, sid)) {
                    ack(id, CODE_LOGIN_REFUSED, "登录失败", null);
                    close();
                    return;
                }
                uid = loginUid;
                Connection old = users.put(loginUid, this);
                if (old != null && old != this) {
                    old.close();
                }
                ack(id, 0, "", null);
                return;
            }
            if (uid < 0) {
                ack(id, CODE_NOT_LOGGED_IN, "未登录", null);
                return;
            }
            JSONObject body = packet.optJSONObject("body");
            switch (type) {
                case "hb":
                    heartbeats++;
                    ack(id, 0, "", null);
                    break;
                case "sub":
                    joinRoom(body.optString("topic"), uid);
                    ack(id, 0, "", null);
                    break;
                case "unsub":
                    leaveRoom(body.optString("topic"), uid);
                    ack(id, 0, "", null);
                    break;
                case "msg":
                    ack(id, 0, "", handleMessage(uid, body == null ? new JSONObject() : body));
                    break;
                default:
                    ack(id, CODE_BAD_PACKET, "unknown packet type " + type, null);
            }
        }

        private void ack(long id, int code, String msg, JSONObject body) throws JSONException {
            JSONObject ack = new JSONObject().put("t", "ack").put("id", id).put("code", code).put("msg", msg);
            if (body != null) {
                ack.put("body", body);
            }
            write(ack);
        }

        boolean deliver(JSONObject message) {
            try {
                return write(new JSONObject().put("t", "msg").put("body", message));
            } catch (JSONException e) {
                return false;
            }
        }

        private boolean write(JSONObject packet) {
            Codec current = codec;
            if (current == null) {
                return false;
            }
            try {
                synchronized (out) {
                    current.encode(packet, out);
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (uid >= 0) {
                users.remove(uid, this);
            }
        }
    }
}
