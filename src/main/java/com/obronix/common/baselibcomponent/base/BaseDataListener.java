package com.obronix.common.baselibcomponent.base;

import com.obronix.common.baselibcomponent.http.NvwaError;

/**
 * Receives the data of one kind, or the error that took its place.
 */
public interface BaseDataListener<T> {
    void onNewData(T data);

    void onError(NvwaError error);
}
