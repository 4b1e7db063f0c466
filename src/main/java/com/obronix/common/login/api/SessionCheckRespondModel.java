/*
 * Response to LoginNetManager.checkSession, where isSuccess holds only when dm_error is 0, and
 * Data carries a single valid flag.
 */
package com.obronix.common.login.api;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class SessionCheckRespondModel implements ProguardKeep {
    public int dm_error;
    public String error_msg;
    public Data data;

    public boolean isSuccess() {
        return dm_error == 0;
    }

    public class Data implements ProguardKeep {
        public boolean valid;
    }
}
