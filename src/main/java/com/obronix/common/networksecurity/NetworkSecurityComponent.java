/*
 * Plugs request signing into app startup as a Component. During beforeAppCreate it adds a
 * timestamp-signing interceptor to the shared HTTP client. The interceptor is built from the key
 * and secret held in the two fields. The other lifecycle hooks only defer to the Component
 * defaults. The key and secret must be set before beforeAppCreate runs, through the two-argument
 * constructor or the public fields, because they are read only once, when the interceptor is
 * built.
 */
package com.obronix.common.networksecurity;

import android.app.Application;
import android.content.Context;

import com.wellara.core.component.Component;
import network.signing.TimestampSigningInterceptor;
import sdk.network.base.http.client.HttpClientHolder;

public class NetworkSecurityComponent implements Component {

    /**
     * Both fields start as empty strings, so the no-argument constructor leaves non-null values.
     * Reassigning them after beforeAppCreate does not reach the interceptor already built.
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
        Component.super.onAttachBaseContext(context);
    }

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
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onAppForeground() {
        Component.super.onAppForeground();
    }

    @Override
    public void onAppBackground() {
        Component.super.onAppBackground();
    }

    @Override
    public void onAppExit() {
        Component.super.onAppExit();
    }

    @Override
    public void onEvent(String eventKey, Object... obj) {
        Component.super.onEvent(eventKey, obj);
    }
}
