package com.obronix.common.login.phone.bean;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * Answer to a request for an SMS code: the request_id that the later check must send back.
 */
public class PhoneCodeRespondModel implements ProguardKeep {
    public int dm_error;
    public String error_msg;
    public Data data;

    public class Data implements ProguardKeep {
        public String request_id;
    }
}
