package com.wellara.core.network.model;

import base.json.JsonUtils;

import org.json.JSONObject;

public class BaseResponse<E> {
    public E resultEntity;
    public Class<E> mEntityClass;

    public BaseResponse(Class<E> entityClass) {
        mEntityClass = entityClass;
    }

    public E getResultEntity() {
        return resultEntity;
    }

    /**
     * resultEntity is overwritten on every call. It returns false when parsing yields null, and
     * resultEntity is then null.
     */
    public boolean parserBody(String body, JSONObject json) {
        resultEntity = JsonUtils.fromJson(body, mEntityClass);
        return resultEntity != null;
    }

}
