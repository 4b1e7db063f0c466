/*
 * Data entity with a free-form extra payload that toJson serializes with a fresh Gson, leaving out
 * null fields.
 */
package com.obronix.common.livedata.core;

import com.google.gson.Gson;

import sdk.live.core.data.common.DataEntity;

import java.io.Serializable;

public class BaseDataEntity<E> implements DataEntity, Serializable {

    public E extra;

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }
}
