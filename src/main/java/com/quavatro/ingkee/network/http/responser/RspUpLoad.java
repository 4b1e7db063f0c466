package com.quavatro.ingkee.network.http.responser;

import lib.network.http.model.NetResponse;

import org.json.JSONObject;

/**
 * Reply of a file upload (IMAGE_UPLOAD): success and, on success, the address of the stored file
 * in data.url.
 */
public class RspUpLoad extends NetResponse {
    public String url;

    @Override
    public boolean parserBody(String body, JSONObject json) {
        errorCode = json.optInt("dm_error", -1);
        errorMessage = json.optString("error_msg");
        isSuccess = errorCode == 0;
        JSONObject data = json.optJSONObject("data");
        url = data == null ? null : data.optString("url", null);
        return true;
    }
}
