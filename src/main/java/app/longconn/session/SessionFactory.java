package app.longconn.session;

import app.longconn.core.config.SessionConfig;

/**
 * Makes the session for each connect attempt.
 */
public interface SessionFactory {
    Session create(SessionConfig config);
}
