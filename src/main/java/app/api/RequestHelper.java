package app.api;

import android.support.annotation.NonNull;

import com.quavatro.ingkee.network.http.param.IParamEntity;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.RspNvwaDefault;

import lib.base.context.GlobalContext;
import lib.network.http.NetCallback;
import lib.network.http.RequestDispatcher;
import lib.network.http.RequestPriority;
import lib.network.http.model.NetResponse;

import o.la;

/**
 * HTTP请求Helper类
 * 请求返回体为NetResponse
 */
public class RequestHelper {
    /**
     * Despite its name, request() sends a GET through the dispatcher, while post() sends a POST.
     * Neither passes a callback.
     */
    public static <T extends NetResponse> la<T> request(@NonNull IParamEntity paramEntity, @NonNull T rsp, byte retryCount) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).get(paramEntity, rsp, null, retryCount);
    }

    public static <T extends NetResponse> la<T> post(@NonNull IParamEntity paramEntity, @NonNull T rsp, byte retryCount) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).post(paramEntity, rsp, null, retryCount);
    }

    /**
     * HTTP请求Helper类
     * 请求返回体为RspNvwaDefault<T>
     */
    public static <E> la<RspNvwaDefault<E>> get(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> rsp, byte retryCount) {
        // This is the only overload routed through HttpWorkerWrapper rather than
        // RequestDispatcher.
        return HttpWorkerWrapper.get(paramEntity, rsp, null, retryCount);
    }

    public static <E> la<RspNvwaDefault<E>> post(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> responseType, NetCallback<RspNvwaDefault<E>> callback, byte retryCount) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).post(paramEntity, responseType, callback, retryCount);
    }

    public static <E> la<RspNvwaDefault<E>> request(@NonNull IParamEntity paramEntity, @NonNull RspNvwaDefault<E> responseType, NetCallback<RspNvwaDefault<E>> callback, byte retryCount) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).get(paramEntity, responseType, callback, retryCount);
    }

    /**
     * Sends a GET ranked by priority instead of a retry count.
     */
    public static <T extends NetResponse> la<T> requestWithPriority(@NonNull IParamEntity paramEntity, @NonNull T rsp, RequestPriority priority
    ) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).get(paramEntity, rsp, null, priority);
    }

    /**
     * Despite its name, this sends a POST, not a GET like request().
     */
    public static <T extends NetResponse> la<T> requestWithCallback(@NonNull IParamEntity paramEntity, @NonNull T rsp, NetCallback<T> callback, byte retryCount) {
        return RequestDispatcher.getInstance(GlobalContext.getContext()).post(paramEntity, rsp, callback, retryCount);
    }

    public static <T extends NetResponse> la<T> requestDefault(@NonNull IParamEntity paramEntity, @NonNull T rsp) {
        // A primitive byte cannot be null, so this call resolves to a different dispatcher
        // overload than the retryCount ones.
        return RequestDispatcher.getInstance(GlobalContext.getContext()).post(paramEntity, rsp, null, null);
    }
}
