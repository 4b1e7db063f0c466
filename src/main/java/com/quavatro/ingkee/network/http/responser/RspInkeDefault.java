package com.quavatro.ingkee.network.http.responser;

import com.wellara.core.network.model.BaseResponse;

import org.json.JSONObject;

/**
 * Answer whose whole body is the entity: the entity class itself holds dm_error, error_msg and
 * the payload fields.
 */
public class RspInkeDefault<T> extends BaseResponse<T> {

    public RspInkeDefault(Class<T> entityClass) {
        super(entityClass);
    }

    @Override
    public boolean parserBody(String body, JSONObject json) {
        errorCode = json.optInt("dm_error", -1);
        errorMessage = json.optString("error_msg");
        isSuccess = errorCode == 0;
        return super.parserBody(body, json);
    }
}
