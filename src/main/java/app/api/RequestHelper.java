/*
 * Wraps network calls into rx Observables by forwarding to the RequestDispatcher instance for the
 * application context, except one overload that goes to HttpWorkerWrapper.get. Each method picks
 * GET or POST and passes on the caller's response object, whose type fixes the Observable's
 * element type. It also passes an optional callback and either a retry count or a priority.
 * Nothing is kept between calls: each call asks for the dispatcher again with whatever context
 * AppContextHolder returns at that moment.
 */
package app.api;

import android.support.annotation.NonNull;

import com.quavatro.ingkee.network.http.param.IParamEntity;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.RspNvwaDefault;

import app.serviceinfo.AppContextHolder;
import lib.network.http.NetCallback;
import lib.network.http.RequestDispatcher;
import lib.network.http.RequestPriority;
import lib.network.http.model.NetResponse;

import rx.Observable;

/**
 * HTTP请求Helper类
 * 请求返回体为NetResponse
 */
public class RequestHelper {
    /**
     * Despite the name, this issues a GET with no callback; the RspNvwaDefault overload of request
     * further down also GETs but takes a callback.
     */
    public static <T extends NetResponse> Observable<T> request(@NonNull IParamEntity paramEntity, @NonNull T rsp, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).get(paramEntity, rsp, null, retryCount);
    }

    public static <T extends NetResponse> Observable<T> post(@NonNull IParamEntity paramEntity, @NonNull T rsp, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, rsp, null, retryCount);
    }

    /**
     * HTTP请求Helper类
     * 请求返回体为RspNvwaDefault<T>
     */
    public static <E> Observable<RspNvwaDefault<E>> get(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> rsp, byte retryCount) {
        // Unlike its neighbours, this goes through HttpWorkerWrapper instead of RequestDispatcher,
        // still without a callback.
        return HttpWorkerWrapper.get(paramEntity, rsp, null, retryCount);
    }

    public static <E> Observable<RspNvwaDefault<E>> post(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> responseType, NetCallback<RspNvwaDefault<E>> callback, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, responseType, callback, retryCount);
    }

    public static <E> Observable<RspNvwaDefault<E>> request(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> responseType, NetCallback<RspNvwaDefault<E>> callback, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).get(paramEntity, responseType, callback, retryCount);
    }

    /**
     * Takes a priority in place of a retry count, which selects the dispatcher's get overload by
     * the type of the last argument.
     */
    public static <T extends NetResponse> Observable<T> requestWithPriority(@NonNull IParamEntity paramEntity, @NonNull T rsp, RequestPriority priority
    ) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).get(paramEntity, rsp, null, priority);
    }

    /**
     * Despite the name, this sends a POST, not a GET.
     */
    public static <T extends NetResponse> Observable<T> requestWithCallback(@NonNull IParamEntity paramEntity, @NonNull T rsp, NetCallback<T> callback, byte retryCount) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, rsp, callback, retryCount);
    }

    /**
     * Also a POST, with null for both the callback and the final retry argument, so how retries go
     * is left to the dispatcher's handling of null.
     */
    public static <T extends NetResponse> Observable<T> requestDefault(@NonNull IParamEntity paramEntity, @NonNull T rsp) {
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, rsp, null, null);
    }
}
