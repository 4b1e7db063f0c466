package com.obronix.common.network.api;

import com.wellara.core.network.model.BaseResponse;

import g.p.a.d.c.json.ContentGson;

import org.json.JSONObject;

/**
 * Answer in the common envelope {"dm_error":0,"error_msg":"","data":{...}}: dm_error and
 * error_msg give the outcome, data is parsed into the entity class.
 */
public class RspNvwaDefault<T> extends BaseResponse<T> {

    public RspNvwaDefault(Class<T> entityClass) {
        super(entityClass);
    }

    @Override
    public boolean parserBody(String body, JSONObject json) {
        errorCode = json.optInt("dm_error", -1);
        errorMessage = json.optString("error_msg");
        isSuccess = errorCode == 0;
        Object data = json.opt("data");
        resultEntity = data == null || data == JSONObject.NULL ? null
                : ContentGson.getInstance().fromJson(data.toString(), mEntityClass);
        return true;
    }
}
