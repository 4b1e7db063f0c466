/*
 * Part of the backend replacement (see BackendServer): a refusal, sent as the envelope's
 * dm_error and error_msg.
 */
package backend;

public class ApiError extends Exception {
    /** The code the app treats as "login expired" (app/push/LoginRedirectTask). */
    public static final int LOGIN_EXPIRED = 604;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
