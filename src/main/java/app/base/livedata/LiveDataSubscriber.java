/*
 * Subscriber base that mirrors a request's lifecycle into a MutableLiveData of Resource. It posts
 * loading on start, an error with the throwable's text on failure, and unloading on each item and
 * on completion. Every update is skipped when no LiveData was supplied.
 */
package app.base.livedata;

import android.arch.lifecycle.MutableLiveData;

import app.api.Resource;

import com.quavatro.ingkee.network.http.DefaultSubscriber;

public abstract class LiveDataSubscriber<T> extends DefaultSubscriber<T> {

    public MutableLiveData liveData;

    public LiveDataSubscriber(String eventTag, MutableLiveData liveData) {
        super(eventTag);
        this.liveData = liveData;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (liveData != null) {
            // LiveData.setValue must run on the main thread, so these callbacks are expected to be
            // delivered there.
            liveData.setValue(Resource.loading((T)null));  // 通知view观察者view状态
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (liveData != null) {
            liveData.setValue(Resource.unloading());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (liveData != null) {
            liveData.setValue(Resource.error(e.toString(), null));
        }
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);

        if (liveData != null) {
            // The item t itself is not put into the LiveData here; only the unloading state is.
            liveData.setValue(Resource.unloading());
        }
    }
}
