package app.longconn.user;

/**
 * A user's connection session, known by its id.
 */
public class UserSession {
    public final String sessionId;

    public UserSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
