package com.obronix.common.networksecurity;

import android.app.Application;
import android.content.Context;

import sdk.core.framework.component.AppComponent;
import sdk.core.framework.component.AppComponentDefaults;
import network.signing.TimestampSigningInterceptor;
import sdk.network.base.http.client.HttpClientHolder;

/**
 * Adds request signing to the shared HTTP client during app startup, using the key and secret
 * given to the constructor.
 */
public class NetworkSecurityComponent implements AppComponent {

    /**
     * Stays empty when the no-arg constructor is used. beforeAppCreate then passes these empty
     * values to the interceptor unchanged.
     */
    public String mSignKey = "";
    public String mSignSecret = "";

    public NetworkSecurityComponent(String signKey, String signSecret) {
        mSignKey = signKey;
        mSignSecret = signSecret;
    }

    public NetworkSecurityComponent() {
    }

    @Override
    public void onAttachBaseContext(Context context) {
        AppComponentDefaults.onAttachBaseContext(this, context);
    }

    /**
     * The new client is built from the current shared client's builder, so the settings that
     * client already has carry over.
     */
    @Override
    public void beforeAppCreate(Application application) {
        // Replaces the shared HTTP client with one that signs requests using the key and secret
        HttpClientHolder.init(HttpClientHolder.getClient()
                .newBuilder()
                .addInterceptor(new TimestampSigningInterceptor(application, mSignKey, mSignSecret))
                .build(), application);
    }

    @Override
    public void afterAppCreate(Application application) {
        AppComponentDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onAppForeground() {
        AppComponentDefaults.onAppForeground(this);
    }

    @Override
    public void onAppBackground() {
        AppComponentDefaults.onAppBackground(this);
    }

    @Override
    public void onAppExit() {
        AppComponentDefaults.onAppExit(this);
    }

    @Override
    public void onEvent(String eventKey, Object... obj) {
        AppComponentDefaults.onEvent(this, eventKey, obj);
    }
}
