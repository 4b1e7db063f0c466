package com.wellara.eos.basecomponent.pay;

import com.obronix.common.login.entities.BaseModel;

/**
 * 交易token: sent with each payment or withdrawal request (PayURLBuilder puts it in the url).
 */
public class PayTokenModel extends BaseModel {
    private String token;
    private String nonce_str;
    private String token_time_stamp;

    public String getToken() {
        return token;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getToken_time_stamp() {
        return token_time_stamp;
    }
}
