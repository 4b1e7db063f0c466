package app.longconn.session;

import app.connection.core.state.ConnectionState;
import app.longconn.ConnectionManager;

/**
 * The app's view of the current session of ConnectionManager.
 */
public class SessionManager {

    /**
     * Null before the first connect attempt and after stop.
     */
    public Session getSession() {
        return ConnectionManager.getInstance().getSession();
    }

    public ConnectionState getConnectionState() {
        return ConnectionManager.getInstance().getState();
    }
}
