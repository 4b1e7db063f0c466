/*
 * After the parent builder finishes parsing, appends token, nonce_str and token_time_stamp from
 * the parameter map to the URL as a query string.
 */
package com.wellara.eos.basecomponent.pay;

import com.obronix.common.network.api.NvwaURLBuilder;

public class PayURLBuilder extends NvwaURLBuilder {
    @Override
    public void parseAfter() {
        super.parseAfter();
        String token = (String) paramsMap.get("token");
        String nonce = (String) paramsMap.get("nonce_str");
        String tokenTimeStamp = (String) paramsMap.get("token_time_stamp");
        // The query begins with ?, so url must not already carry a query. A missing key is
        // appended as the text null.
        url = url + "?token=" + token
                + "&nonce_str=" + nonce
                + "&token_time_stamp=" + tokenTimeStamp;
    }
}
