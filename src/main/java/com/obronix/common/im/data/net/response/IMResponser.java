package com.obronix.common.im.data.net.response;

import com.obronix.common.im.domain.entity.MsgEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import g.p.a.d.c.json.ContentGson;

import org.json.JSONObject;

/**
 * An IM answer in the common envelope; its data is parsed with the message types, so each
 * message's content gets the class its type names.
 */
public class IMResponser<T> extends RspNvwaDefault<T> {

    public IMResponser(Class<T> entityClass) {
        super(entityClass);
    }

    @Override
    public boolean parserBody(String body, JSONObject json) {
        errorCode = json.optInt("dm_error", -1);
        errorMessage = json.optString("error_msg");
        isSuccess = errorCode == 0;
        Object data = json.opt("data");
        resultEntity = data == null || data == JSONObject.NULL ? null
                : ContentGson.getInstance().fromJsonWithTypes(data.toString(), mEntityClass, MsgEntity.class, "type");
        return true;
    }
}
