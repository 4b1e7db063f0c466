/*
 * Minimal response holding only an error code and message; isSuccess is true only for dm_error 0.
 */
package com.obronix.common.login.entities;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class BaseModel implements ProguardKeep {
    public int dm_error;
    public String error_msg;

    public boolean isSuccess(){
        return dm_error==0;
    }
}
