/*
 * Turns a chain of one-at-a-time permission prompts into one Observable<Boolean>. Each
 * subscription starts at index 0, and requestFrom asks for one permission. Its granted callback
 * moves on to the next index, so the prompts run strictly in order and a refusal stops the chain
 * before any later permission is asked. finish is the only exit: it emits one value and completes.
 */
package com.wellara.eos.basecomponent.utils.rxpermissions;

import android.app.Activity;

import app.util.permission.PermissionRequest;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Asks for runtime permissions one after another and emits once: true when every one was
 * granted, false as soon as one is refused.
 */
public class RxPermissions {

    public final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is asked until something subscribes, and every subscriber restarts the chain from
     * the first permission. With no permissions given, it emits true at once.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                requestFrom(0, permissions, subscriber);
            }
        });
    }

    private void requestFrom(final int index, final String[] permissions, final Subscriber<? super Boolean> subscriber) {
        if (index >= permissions.length) {
            finish(subscriber, true);
            return;
        }
        new PermissionRequest(activity)
                .permission(permissions[index])
                .onGranted(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The next permission is asked only from inside this callback, so two
                            // prompts never overlap.
                            requestFrom(index + 1, permissions, subscriber);
                        } else {
                            finish(subscriber, false);
                        }
                    }
                })
                .start();
    }

    /**
     * When the subscriber has already unsubscribed, both calls are skipped, so a late answer emits
     * nothing.
     */
    private static void finish(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
