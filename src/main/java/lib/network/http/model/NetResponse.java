package lib.network.http.model;

import org.json.JSONObject;

/**
 * An answer of the HTTP API. The dispatcher hands it the body text; the subclass reads the
 * common envelope (dm_error, error_msg) and its payload from it.
 */
public abstract class NetResponse {
    public boolean isSuccess;
    public int errorCode;
    public String errorMessage;

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Reads the body; false when it could not be understood.
     */
    public abstract boolean parserBody(String body, JSONObject json);
}
