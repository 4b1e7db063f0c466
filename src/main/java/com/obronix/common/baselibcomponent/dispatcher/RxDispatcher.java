package com.obronix.common.baselibcomponent.dispatcher;

import com.obronix.common.baselibcomponent.http.NvwaError;

import o.Oa;
import o.la;

public class RxDispatcher<T> implements Dispatcher<T> {

    public la<T> observable;

    @Override
    public void dispatch(T data) {
        // Each call replaces observable; the new one emits only this data and no completion.
        observable = la.a(new la.a_2<T>() {
            @Override
            public void call(Oa<? super T> subscriber) {
                subscriber.onNext(data);
            }
        });
    }

    @Override
    public void dispatch(NvwaError error) {

    }

    @Override
    public void dispatch() {

    }
}
