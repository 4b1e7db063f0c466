/*
 * Hosts one WebViewFragment in fragment_container. openLink packs the fragment's arguments for a
 * URL into the intent under KEY_ARGUMENTS. onCreate reuses a fragment already registered under the
 * class-name tag, or creates one, gives it those arguments and puts it in place. Activity results
 * and back presses are forwarded to that fragment.
 */
package com.wellara.eos.webviewcomponent.api_impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.webviewcomponent.R;

import app.util.ContextUtils;
import app.util.statusbar.StatusBarUtils;
import app.web.WebViewFragment;

public class WebViewActivity extends BaseActivity {

    public static final String KEY_ARGUMENTS = "arguments";

    public WebViewFragment webViewFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    public static void openLink(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The URL travels as a Bundle built by the fragment, which onCreate reads back with
        // getBundleExtra under the same key.
        intent.putExtra(KEY_ARGUMENTS, WebViewFragment.createArguments(url));
        ContextUtils.startActivitySafely(context, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewFragment != null){
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(getWindow(), true);
        FragmentManager fm = getSupportFragmentManager();
        String tag = WebViewFragment.class.getName();
        // Looking up by tag finds a fragment the manager restored after recreation, so no second
        // copy is created.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new WebViewFragment();
        }
        // Kept so onActivityResult and onBackPressed can reach the fragment directly.
        webViewFragment = (WebViewFragment) fragment;
        Bundle arguments = getIntent().getBundleExtra(KEY_ARGUMENTS);
        fragment.setArguments(arguments);
        // commitAllowingStateLoss does not throw if state was already saved; the cost is that this
        // transaction may be lost.
        fm.beginTransaction().replace(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether back navigates inside the
        // page or closes the activity.
        webViewFragment.onBackPressed();
    }

}
