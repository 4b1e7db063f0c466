/*
 * Runs the reconnect loop of the long connection. start and stop bump a generation counter under
 * the object lock, and each connect attempt carries the generation it was scheduled for, so it
 * gives up once that number has moved on. connect makes a session with the config's factory,
 * connects and logs in; on any exception it closes the session and calls scheduleRetry. A session
 * that drops after login reports back through onSessionClosed, which schedules the retry instead.
 * setState sends each change of state to the listeners as a ConnectionEvent.
 */
package app.longconn;

import android.content.Context;

import app.connection.core.event.ConnectionEvent;
import app.connection.core.event.ConnectionListener;
import app.connection.core.event.user.model.UserConnectionEvent;
import app.connection.core.state.ConnectionState;
import app.longconn.core.address.IpAddress;
import app.longconn.core.config.SessionConfig;
import app.longconn.session.Session;
import vendor.common.base.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps one long connection up: connects to the address the config supplies, logs in, and after a
 * failure or a drop tries again, up to retryLimit times in a row. All attempts run on one worker
 * thread, where the listeners are called too.
 */
public class ConnectionManager {
    public static final String TAG = "LongConnManager";
    /**
     * Delay before a reconnect attempt grows by a second per failed attempt, up to this.
     */
    public static final long MAX_RETRY_DELAY_MS = 5000;

    public static final ConnectionManager INSTANCE = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * A copy-on-write list lets listeners be added or removed while another thread is looping over
     * them in a callback.
     */
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single daemon thread runs queued and delayed attempts one at a time, and it does not keep
     * the process alive.
     */
    public final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "longconn-worker");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Each attempt gets the next id, passed to onConnectStart, onConnectSuccess and
     * onConnectFailed so a listener can pair them up.
     */
    public final AtomicLong connectionIds = new AtomicLong();
    public Context context;
    public volatile ConnectionConfig config;
    public volatile Session session;
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;
    /**
     * Bumped by start and stop, so attempts scheduled for an older start are dropped.
     */
    public volatile int generation;
    /**
     * Consecutive failed attempts since the last start or successful login; it is read and written
     * only under the object lock.
     */
    public int retryCount;

    /**
     * Replaces any running connection with one made from this config.
     */
    public synchronized void start(Context context, ConnectionConfig config) {
        this.context = context;
        // closeSession clears the field before closing the old session, so that session's
        // onSessionClosed call no longer sees it as current and schedules no reconnect for it.
        closeSession();
        this.config = config;
        final int current = ++generation;
        retryCount = 0;
        worker.execute(() -> connect(current));
    }

    /**
     * Closes the connection and stops reconnecting until the next start.
     */
    public synchronized void stop() {
        // The bump makes queued connects and retries return at their first check, and the null
        // config stops scheduleRetry as well.
        generation++;
        config = null;
        closeSession();
        setState(ConnectionState.DISCONNECTED);
        for (ConnectionListener listener : listeners) {
            listener.onShutdown();
        }
    }

    public Session getSession() {
        return session;
    }

    public ConnectionState getState() {
        return state;
    }

    public void addListener(ConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * The field is cleared before close because close calls back into onSessionClosed, which
     * ignores a session that is not current.
     */
    private void closeSession() {
        Session old = session;
        session = null;
        if (old != null) {
            old.close();
        }
    }

    /**
     * The config is read in the same locked block as the generation check, so an attempt never
     * uses the config of a later start.
     */
    private void connect(int attemptGeneration) {
        final ConnectionConfig config;
        synchronized (this) {
            if (attemptGeneration != generation) {
                return;
            }
            config = this.config;
        }
        long connectionId = connectionIds.incrementAndGet();
        setState(ConnectionState.CONNECTING);
        for (ConnectionListener listener : listeners) {
            listener.onConnectStart(config, connectionId);
        }
        Session attempt = null;
        try {
            // A missing network or address is thrown as an IOException, so it takes the same
            // failure and retry path as a socket error.
            if (config.networkMonitor != null && !config.networkMonitor.isNetworkAvailable()) {
                throw new IOException("no network");
            }
            IpAddress address = config.ipSupplier.get();
            if (address == null) {
                throw new IOException("no server address");
            }
            attempt = config.sessionFactory.create(new SessionConfig(config, address));
            // The generation is checked again because the factory call ran unlocked. The session
            // is published before the blocking connect, so a stop or start meanwhile can close it
            // through closeSession.
            synchronized (this) {
                if (attemptGeneration != generation) {
                    return;
                }
                session = attempt;
            }
            attempt.connect();
            for (ConnectionListener listener : listeners) {
                listener.onChannelActive();
            }
            attempt.login();
            // Login blocks, so the session may have been replaced or closed by now; in that case
            // no success is reported and retryCount is not reset.
            synchronized (this) {
                if (attemptGeneration != generation || session != attempt) {
                    return;
                }
                retryCount = 0;
            }
            setState(ConnectionState.CONNECTED);
            for (ConnectionListener listener : listeners) {
                listener.onConnectSuccess(config, connectionId);
            }
            for (ConnectionListener listener : listeners) {
                listener.onUserEvent(new UserConnectionEvent(true));
            }
        } catch (Exception e) {
            Logger.warn(TAG, "connect " + connectionId + " failed: " + e);
            // The failed session is cleared only while it is still current. Its close then finds
            // it no longer current and returns early, so the only retry for this failure is the
            // one below.
            if (attempt != null) {
                synchronized (this) {
                    if (session == attempt) {
                        session = null;
                    }
                }
                attempt.close();
            }
            for (ConnectionListener listener : listeners) {
                listener.onConnectFailed(e, connectionId);
            }
            scheduleRetry(attemptGeneration);
        }
    }

    /**
     * Called by a session when it closes. A logged-in session of the running connection that
     * closes is a drop: the listeners hear it and a reconnect follows.
     */
    public void onSessionClosed(Session closed, boolean wasLoggedIn, Throwable cause) {
        final int current;
        synchronized (this) {
            // A session that closes before login is handled by connect's catch block, which
            // schedules its own retry, and a replaced session is ignored.
            if (closed != session || !wasLoggedIn) {
                return;
            }
            session = null;
            current = generation;
        }
        // Listeners hear the state change, then onChannelInActive and onDisconnected, and
        // onExceptionCaught only when the close had a cause.
        setState(ConnectionState.DISCONNECTED);
        for (ConnectionListener listener : listeners) {
            listener.onChannelInActive();
        }
        for (ConnectionListener listener : listeners) {
            listener.onDisconnected();
        }
        if (cause != null) {
            for (ConnectionListener listener : listeners) {
                listener.onExceptionCaught(cause);
            }
        }
        scheduleRetry(current);
    }

    /**
     * With retryLimit 3, failures one to three wait 1000, 2000 and 3000 ms, and the fourth failure
     * gives up; a sixth retry would wait 5000 ms, not 6000. With the default limit of 0 nothing is
     * retried.
     */
    private synchronized void scheduleRetry(int attemptGeneration) {
        if (attemptGeneration != generation || config == null) {
            return;
        }
        // The state is set before the limit check, so listeners see DISCONNECTED even when the
        // manager gives up.
        setState(ConnectionState.DISCONNECTED);
        if (retryCount >= config.retryLimit) {
            Logger.error(TAG, "gave up after " + retryCount + " retries");
            return;
        }
        retryCount++;
        long delay = Math.min(retryCount * 1000L, MAX_RETRY_DELAY_MS);
        worker.schedule(() -> connect(attemptGeneration), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Setting the same state again sends no event.
     */
    private void setState(ConnectionState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (ConnectionListener listener : listeners) {
            listener.onConnectionEvent(new ConnectionEvent(newState));
        }
    }
}
