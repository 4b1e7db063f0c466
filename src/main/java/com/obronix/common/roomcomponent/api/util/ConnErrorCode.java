package com.obronix.common.roomcomponent.api.util;

import org.json.JSONObject;

/**
 * Error codes of a long-connection reply ({"b":{"err":code,"c":text},...}).
 */
public class ConnErrorCode {
    public static final int SERVER_INTERNAL_ERROR = 500;

    /**
     * True when the reply's b.err is the server-internal-error code.
     */
    public static boolean isServerInternalError(JSONObject response) {
        if (response == null || response.optJSONObject("b") == null) {
            return false;
        }
        return response.optJSONObject("b").optInt("err") == SERVER_INTERNAL_ERROR;
    }
}
