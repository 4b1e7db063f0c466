package com.quavatro.ingkee.network.http;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber that ends a chain whose work is done in its operators: it only logs an error under
 * its tag.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    public final String tag;

    public DefaultSubscriber(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DefaultSubscriber", tag, e);
    }

    @Override
    public void onNext(T t) {
    }
}
