/*
 * Dispatcher that wraps a value in an RxJava Observable which emits that value to whoever
 * subscribes.
 */
package com.obronix.common.baselibcomponent.dispatcher;

import com.obronix.common.baselibcomponent.http.NvwaError;

import rx.Observable;
import rx.Subscriber;

public class RxDispatcher<T> implements Dispatcher<T> {

    public Observable<T> observable;

    @Override
    public void dispatch(T data) {
        // Each call replaces the public field, and a subscriber to the new observable receives the
        // value once, at subscription time.
        observable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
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
