/*
 * Response wrapper that parses the body string with ContentGson into the entity class given at
 * construction.
 */
package com.wellara.core.network.model;

import g.p.a.d.c.json.ContentGson;

import lib.network.http.model.NetResponse;

import org.json.JSONObject;

public class BaseResponse<E> extends NetResponse {
    public E resultEntity;
    public Class<E> mEntityClass;

    public BaseResponse(Class<E> entityClass) {
        mEntityClass = entityClass;
    }

    public E getResultEntity() {
        return resultEntity;
    }

    /**
     * The json argument is unused. Returns false when parsing yields null.
     */
    public boolean parserBody(String body, JSONObject json) {
        resultEntity = ContentGson.getInstance().fromJson(body, mEntityClass);
        return resultEntity != null;
    }

}
