package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for a request of the WeBank face SDK's HTTP client. The WeBank face service cannot be
 * reached, so the request is answered here as the service answers its getfaceid call: code "0"
 * with a new faceId. The reply is delivered on the main thread.
 */
public class WeReq {

    public final String url;
    public Object body;

    WeReq(String url) {
        this.url = url;
    }

    public WeReq bodyJson(Object body) {
        this.body = body;
        return this;
    }

    public <T> void execute(final Class<T> type, final WeCallback<T> callback) {
        final WeReq request = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
                String reply = "{\"code\":\"0\",\"msg\":\"请求成功\",\"result\":{\"faceId\":\"" + UUID.randomUUID() + "\"}}";
                callback.onSuccess(request, new Gson().fromJson(reply, type));
                callback.onFinish();
            }
        });
    }

    public interface WeCallback<T> {
        void onStart(WeReq request);

        void onSuccess(WeReq request, T result);

        void onFailed(WeReq request, int rspCode, int subCode, String msg, IOException e);

        void onFinish();
    }
}
