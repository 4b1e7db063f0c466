package com.obronix.common.network;

import android.app.Application;

import com.obronix.common.network.api.HttpInterceptor;
import com.obronix.common.network.api.NvwaNetworkService;
import com.wellara.core.component.Component;

import app.network.NetworkServiceHolder;
import network.impl.NetworkServiceImpl;
import service.registry.ServiceRegistry;

/**
 * Registers NvwaNetworkService. The service is made on its first lookup, when the holder attaches
 * it here; from then on the server's refusals go to its interceptor.
 */
public class NetworkComponent implements Component {
    private static Application application;
    private static volatile NvwaNetworkService service;

    @Override
    public void beforeAppCreate(Application app) {
        application = app;
        ServiceRegistry.getInstance().register(NvwaNetworkService.class, new NetworkServiceHolder(new NetworkServiceImpl()));
    }

    public static void attachService(NvwaNetworkService networkService) {
        networkService.init(application);
        service = networkService;
    }

    /**
     * Hands a refused answer's code and message to the interceptor, when one is set.
     */
    public static void intercept(int errorCode, String errorMessage) {
        NvwaNetworkService networkService = service;
        HttpInterceptor interceptor = networkService == null ? null : networkService.getHttpInterceptor();
        if (interceptor != null) {
            interceptor.excute(errorCode, errorMessage);
        }
    }
}
