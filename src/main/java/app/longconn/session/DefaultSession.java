/*
 * Runs one connection attempt's session. connect opens the socket and starts the reader thread,
 * and login sends the login request and blocks for its ack, then schedules heartbeats. Each
 * request gets a fresh id, a Pending entry and a timeout task. The ack and the timeout both remove
 * the entry before calling its handler, so only one of them answers it. Server messages pass
 * through the interceptors in turn, and close fails whatever is still pending and reports to
 * ConnectionManager, which decides whether to reconnect.
 */
package app.longconn.session;

import com.obronix.common.baselibcomponent.interceptor.Interceptor;

import app.longconn.ConnectionConfig;
import app.longconn.ConnectionManager;
import app.longconn.core.codec.Codec;
import app.longconn.core.codec.ShortConnectionCodec;
import app.longconn.core.config.SessionConfig;
import app.longconn.user.tag.TagRegistry;
import core.framework.longlink.message.observer.MessageListener;
import vendor.common.base.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session over a TCP socket. Packets are JSON objects framed by the codec: the client sends
 * {"t":type,"id":n,...} and the server answers each with {"t":"ack","id":n,"code":0,"body":...}
 * (a code other than 0 is a refusal, with "msg"), and hands messages as {"t":"msg","body":...}.
 * Types sent: "login" (uid, body = login parameters, tags), "hb", "sub"/"unsub" (body.topic),
 * "msg" (body = the app's message).
 */
public class DefaultSession implements Session {
    public static final String TAG = "LongConnSession";

    public final SessionConfig config;
    /**
     * Writing starts with two-byte lengths. decode also accepts a frame of the other kind through
     * Codec.forKind, so setCodec only changes what this side writes, and an 'L' codec is needed
     * for bodies over 65535 bytes.
     */
    public volatile Codec codec = new ShortConnectionCodec();
    public final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Ids start at 1, one per request, and come back in the ack's "id".
     */
    public final AtomicLong packetIds = new AtomicLong();
    public final Map<Long, Pending> pending = new ConcurrentHashMap<>();
    /**
     * One daemon thread runs the timeouts and heartbeats. close shuts it down, after which
     * scheduling throws RejectedExecutionException, which login and request catch.
     */
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "longconn-timer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Requests come from caller threads and the timer thread, so writes are serialized to keep
     * frames from interleaving on the stream.
     */
    public final Object writeLock = new Object();
    public Socket socket;
    public DataInputStream in;
    public DataOutputStream out;
    public volatile boolean loggedIn;
    public volatile boolean closed;

    public DefaultSession(SessionConfig config) {
        this.config = config;
    }

    @Override
    public void setCodec(Codec codec) {
        this.codec = codec;
    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    @Override
    public boolean isConnected() {
        // True only between a successful login and close, and MessageSender sends nothing
        // otherwise.
        return loggedIn && !closed;
    }

    @Override
    public void connect() throws IOException {
        ConnectionConfig connection = config.connectionConfig;
        Socket socket = new Socket();
        socket.setTcpNoDelay(true);
        // No read timeout is set, so the reader blocks until data arrives or the socket closes; a
        // silent server is noticed through unanswered heartbeats.
        socket.connect(new InetSocketAddress(config.address.host, config.address.port), (int) connection.connectTimeoutMs);
        // The streams are assigned before the reader starts, because readLoop reads from in right
        // away.
        this.socket = socket;
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        Thread reader = new Thread(this::readLoop, "longconn-reader");
        reader.setDaemon(true);
        reader.start();
        Logger.info(TAG, "connected to " + config.address);
    }

    /**
     * Blocks until the server accepts or refuses the login, or the login timeout passes.
     */
    @Override
    public void login() throws IOException {
        ConnectionConfig connection = config.connectionConfig;
        JSONObject packet = new JSONObject();
        // The future is completed by the ack on the reader thread, by the timeout on the timer, or
        // by close, so join returns once one of these answers; any code other than 0 in that
        // packet throws.
        CompletableFuture<JSONObject> answer = new CompletableFuture<>();
        try {
            packet.put("uid", connection.connectionInfo.uid);
            packet.put("body", connection.jsonProvider.get());
            packet.put("tags", new JSONArray(TagRegistry.getTags()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        request("login", packet, connection.loginTimeoutMs, answer::complete);
        JSONObject ack = answer.join();
        int code = ack.optInt("code");
        if (code != 0) {
            throw new IOException("login failed: " + code + " " + ack.optString("msg"));
        }
        loggedIn = true;
        // An interval below 1 becomes 1 second; with the default of 10, the first heartbeat goes
        // out 10 s after login and then every 10 s.
        long interval = Math.max(1, connection.heartbeatInterval);
        try {
            // This throws when close already shut the timer down while login was waiting, and the
            // IOException sends connect into its failure path.
            timer.scheduleAtFixedRate(this::heartbeat, interval, interval, TimeUnit.SECONDS);
        } catch (RejectedExecutionException e) {
            throw new IOException("session closed", e);
        }
        Logger.info(TAG, "logged in as " + connection.connectionInfo.uid);
    }

    /**
     * A heartbeat the server does not answer in time ends the session, so the manager reconnects.
     */
    public void heartbeat() {
        // Heartbeats use handshakeTimeoutMs; the close cause carries the ack's msg, such as "hb
        // timed out".
        request("hb", new JSONObject(), config.connectionConfig.handshakeTimeoutMs, ack -> {
            if (ack.optInt("code") != 0) {
                close(new IOException("heartbeat failed: " + ack.optString("msg")));
            }
        });
    }

    @Override
    public void send(String msg, final SendCallback callback) {
        // The callback may be null; otherwise code 0 means success, and any other code goes to
        // onFail with the ack's msg wrapped in an IOException.
        sendPacket("msg", msg, ack -> {
            if (callback == null) {
                return;
            }
            int code = ack.optInt("code");
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onFail(code, new IOException(ack.optString("msg")));
            }
        });
    }

    @Override
    public void sendPacket(String channel, String content, MessageListener listener) {
        JSONObject packet = new JSONObject();
        try {
            // The content must parse as a JSON object (the default heartbeat sends "{}"). If it
            // does not, the listener is answered at once and nothing is written.
            packet.put("body", new JSONObject(content));
        } catch (JSONException e) {
            listener.onNewMsg(failure(ERROR_IO, "content is no JSON object: " + e.getMessage()));
            return;
        }
        request(channel, packet, timeoutOf(channel), listener::onNewMsg);
    }

    /**
     * sub and unsub wait subscribeTimeoutMs, and every other channel waits handshakeTimeoutMs.
     */
    public long timeoutOf(String channel) {
        ConnectionConfig connection = config.connectionConfig;
        if ("sub".equals(channel) || "unsub".equals(channel)) {
            return connection.subscribeTimeoutMs;
        }
        return connection.handshakeTimeoutMs;
    }

    /**
     * Writes the packet with a fresh id; onAck gets the server's answer, or a failure packet when
     * the session is closed, the write fails or no answer comes within timeoutMs.
     */
    public void request(String type, JSONObject packet, long timeoutMs, AckHandler onAck) {
        // A request before connect (out still null) or after close fails at once, on the caller's
        // thread.
        if (closed || out == null) {
            onAck.onAck(failure(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        final long id = packetIds.incrementAndGet();
        try {
            packet.put("t", type);
            packet.put("id", id);
        } catch (JSONException e) {
            onAck.onAck(failure(ERROR_IO, e.getMessage()));
            return;
        }
        // The entry is stored before the timeout is scheduled and before the write, so a fast ack
        // finds it. Its timeout may still be null then, which is why the ack path checks for null.
        Pending entry = new Pending(onAck);
        pending.put(id, entry);
        try {
            // The timeout removes the entry first; when the ack has already removed it, this does
            // nothing.
            entry.timeout = timer.schedule(() -> {
                Pending timedOut = pending.remove(id);
                if (timedOut != null) {
                    timedOut.handler.onAck(failure(ERROR_TIMEOUT, type + " timed out"));
                }
            }, timeoutMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            pending.remove(id);
            onAck.onAck(failure(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        try {
            synchronized (writeLock) {
                codec.encode(packet, out);
            }
        } catch (IOException e) {
            // The write error closes the session, and close answers this entry with ERROR_CLOSED
            // along with the rest.
            close(e);
        }
    }

    public void readLoop() {
        try {
            // A clean end of stream becomes an EOFException. Any IOException, including the one
            // that close itself causes by closing the socket, ends in close(e), which returns at
            // once on a second call.
            while (!closed) {
                JSONObject packet = codec.decode(in);
                if (packet == null) {
                    throw new EOFException("closed by server");
                }
                handlePacket(packet);
            }
        } catch (IOException e) {
            close(e);
        }
    }

    public void handlePacket(JSONObject packet) {
        String type = packet.optString("t");
        if ("ack".equals(type)) {
            // An ack whose id is unknown or already timed out is dropped; a missing id reads as 0,
            // which no request uses.
            Pending entry = pending.remove(packet.optLong("id"));
            if (entry != null) {
                if (entry.timeout != null) {
                    // Cancelling stops the timeout from running; if it already ran, it found no
                    // entry and did nothing.
                    entry.timeout.cancel(false);
                }
                entry.handler.onAck(packet);
            }
        } else if ("msg".equals(type)) {
            // A message without an object body is dropped.
            JSONObject body = packet.optJSONObject("body");
            if (body != null) {
                dispatch(body);
            }
        } else {
            Logger.warn(TAG, "unknown packet: " + packet);
        }
    }

    /**
     * Runs on the reader thread; an interceptor that throws is logged and the next one runs.
     */
    public void dispatch(JSONObject message) {
        // Interceptors run in the order they were added, and only a return of Boolean.TRUE stops
        // the chain; the push interceptor returns false, so its messages go on.
        for (Interceptor interceptor : interceptors) {
            try {
                Object consumed = interceptor.intercept(message);
                if (Boolean.TRUE.equals(consumed)) {
                    return;
                }
            } catch (RuntimeException e) {
                Logger.error(TAG, "interceptor failed", e);
            }
        }
    }

    @Override
    public void close() {
        close(null);
    }

    /**
     * Closes once: pending packets fail with ERROR_CLOSED and the manager hears of it.
     */
    public void close(Throwable cause) {
        // The flag is set under the lock, so when the reader, the timer and a writer close at the
        // same time, only the first one goes on.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        // The login state is taken before it is cleared; it tells the manager whether this was a
        // drop to reconnect from or an attempt whose failure connect already handles.
        boolean wasLoggedIn = loggedIn;
        loggedIn = false;
        if (socket != null) {
            try {
                // Closing the socket makes the reader's blocked read throw, and that thread's
                // close call then returns at once.
                socket.close();
            } catch (IOException ignored) {
            }
        }
        // shutdownNow cancels the heartbeat and every timeout, so pending entries would never time
        // out and are failed explicitly below.
        timer.shutdownNow();
        List<Pending> left = new ArrayList<>(pending.values());
        pending.clear();
        for (Pending entry : left) {
            entry.handler.onAck(failure(ERROR_CLOSED, "connection closed"));
        }
        Logger.info(TAG, "session closed: " + cause);
        ConnectionManager.getInstance().onSessionClosed(this, wasLoggedIn, cause);
    }

    /**
     * A failure is shaped like a server ack (t "ack", code, msg), so handlers treat both the same
     * way.
     */
    public static JSONObject failure(int code, String msg) {
        JSONObject ack = new JSONObject();
        try {
            ack.put("t", "ack");
            ack.put("code", code);
            ack.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return ack;
    }

    public interface AckHandler {
        void onAck(JSONObject ack);
    }

    /**
     * Holds a request's handler and its timeout task, which is set after the entry is stored and
     * read on the reader thread, hence volatile.
     */
    public static class Pending {
        public final AckHandler handler;
        public volatile ScheduledFuture<?> timeout;

        public Pending(AckHandler handler) {
            this.handler = handler;
        }
    }
}
