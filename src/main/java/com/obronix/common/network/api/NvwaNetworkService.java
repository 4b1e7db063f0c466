package com.obronix.common.network.api;

import android.content.Context;

/**
 * The network component's service: holds the interceptor told of the server's refusals.
 */
public interface NvwaNetworkService {
    void init(Context appContext);

    void setHttpInterceptor(HttpInterceptor httpInterceptor);

    HttpInterceptor getHttpInterceptor();
}
