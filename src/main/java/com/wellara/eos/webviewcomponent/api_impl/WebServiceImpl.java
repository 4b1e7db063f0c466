package com.wellara.eos.webviewcomponent.api_impl;

import android.content.Context;
import android.support.annotation.NonNull;

import app.contract.H5Navigator;

/**
 * The H5 page opener the web view component registers: opens the URL in WebViewActivity.
 */
public class WebServiceImpl implements H5Navigator {

    @Override
    public void openH5Activity(@NonNull Context context, @NonNull String url) {
        WebViewActivity.openLink(context, url);
    }
}
