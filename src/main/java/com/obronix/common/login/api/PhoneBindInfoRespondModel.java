/*
 * Response model for a phone-binding lookup: an error code and message, plus the phone, its
 * country code, a bind flag and a can_update integer.
 */
package com.obronix.common.login.api;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class PhoneBindInfoRespondModel implements ProguardKeep {
    public int dm_error;
    public String error_msg;
    public Data data;

    public boolean isSuccess(){
        return dm_error==0;
    }

    public class Data implements ProguardKeep{
        public String phone;
        public String country_code;
        public boolean bind;
        public int can_update;

    }
}
