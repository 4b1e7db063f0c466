/*
 * Forwards GET and POST requests to the RequestDispatcher instance for the application context,
 * looked up again on each call, and returns its Observable. rsp is the response object handed to
 * the dispatcher, and callback receives the result.
 */
package com.obronix.common.network.api;

import com.quavatro.ingkee.network.http.param.IParamEntity;

import app.serviceinfo.AppContextHolder;
import lib.network.http.NetCallback;
import lib.network.http.RequestDispatcher;
import lib.network.http.model.NetResponse;

import rx.Observable;

/**
 * Static entry to RequestDispatcher.
 */
public class HttpWorkerWrapper {

    public static <T extends NetResponse> Observable<T> get(IParamEntity paramEntity, T rsp, NetCallback<T> callback, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).get(paramEntity, rsp, callback, retryCount);
    }

    public static <T extends NetResponse> Observable<T> post(IParamEntity paramEntity, T rsp, NetCallback<T> callback, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, rsp, callback, retryCount);
    }

    public static <T extends NetResponse> Observable<T> post(IParamEntity paramEntity, T rsp, NetCallback<T> callback) {
        // The three-argument post passes a retryCount of 0. Because the count is a byte, callers
        // of the four-argument forms must cast literals, for example (byte) 2.
        return post(paramEntity, rsp, callback, (byte) 0);
    }
}
