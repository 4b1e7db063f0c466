package com.obronix.common.baselibcomponent.dispatcher;

import com.obronix.common.baselibcomponent.http.NvwaError;

/**
 * Hands data, an error or a plain signal on to whoever listens.
 */
public interface Dispatcher<T> {
    void dispatch(T data);

    void dispatch(NvwaError error);

    void dispatch();
}
