package com.obronix.common.baselibcomponent.base;

import com.obronix.common.baselibcomponent.dispatcher.Dispatcher;
import com.obronix.common.baselibcomponent.http.NvwaError;

import g.p.a.d.c.json.ContentGson;

import java.lang.reflect.Type;

/**
 * Turns the JSON its data source delivers into the repository's type and hands the result, or
 * the error, to the dispatcher set on it.
 */
public abstract class AbstractRepository<T> {
    public final Type type;
    public Dispatcher<T> dispatcher;

    public AbstractRepository(Type type) {
        this.type = type;
    }

    public void setDispatcher(Dispatcher<T> dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Parses the JSON as the repository's type and dispatches it.
     */
    public void intercept(String json) {
        T data = ContentGson.getInstance().getGson().fromJson(json, type);
        dispatch(data);
    }

    public void dispatch(T data) {
        if (dispatcher != null) {
            dispatcher.dispatch(data);
        }
    }

    public void dispatch(NvwaError error) {
        if (dispatcher != null) {
            dispatcher.dispatch(error);
        }
    }
}
