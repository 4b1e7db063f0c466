package com.obronix.common.baselibcomponent.dispatcher;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.http.NvwaError;

/**
 * Hands a repository's data or error to a BaseDataListener, on the thread it is dispatched on.
 */
public class CallbackDispatcher<T> implements Dispatcher<T> {
    public final BaseDataListener<T> listener;

    public CallbackDispatcher(BaseDataListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void dispatch(T data) {
        if (listener != null) {
            listener.onNewData(data);
        }
    }

    @Override
    public void dispatch(NvwaError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void dispatch() {
    }
}
