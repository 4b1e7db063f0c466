package lib.network.http;

import lib.network.http.model.NetResponse;

/**
 * Told the outcome of one request: onSuccess with the parsed answer (whose envelope may still
 * carry a server error), onFail when no answer could be read.
 */
public interface NetCallback<T extends NetResponse> {
    void onSuccess(T rsp);

    void onFail(int code, String error);
}
