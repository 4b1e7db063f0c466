/*
 * Shows a bottom dialog holding a WebView that loads the given url with atom parameters appended.
 * onCreate inflates the layout, makes the WebView transparent, turns on JavaScript and DOM
 * storage, and then loads the URL built by getAtomUrl. Back presses step through the WebView
 * history before closing the dialog. dismiss tears the WebView down after the base dismissal.
 */
package com.wellara.eos.dalrovel.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.wellara.eos.dalrovel.R

import service.registry.ServiceRegistry
import com.wellara.eos.dalrovel.commonui.dialog.BaseBottomAnimateDialog
import com.obronix.common.atom.api.AtomService

class WebViewDialog(context: Context, private val url:String) : BaseBottomAnimateDialog(context) {
    init{
        // A dim amount of 0 leaves the screen behind the dialog undimmed, so the transparent page
        // sits directly over it.
        window?.setDimAmount(0f)
    }
    /**
     * The separator depends on whether the url already has a query: "a?x=1" gets "&" and "a" gets
     * "?", followed by the parameter string. That string comes from the AtomService looked up in
     * ServiceRegistry on each call.
     */
    private fun getAtomUrl(url: String): String {
        val atomUrl = if (url.contains("?")) {
            ///拼接atom信息
            url + "&" + ServiceRegistry.getInstance()[AtomService::class.java].atomParamsAsURL
        } else {
            url + "?" + ServiceRegistry.getInstance()[AtomService::class.java].atomParamsAsURL
        }
        return atomUrl
    }

    override fun dismiss() {
        super.dismiss()
        // The null check skips cleanup when the content has no view with this id. destroy runs
        // last, after onPause, because the WebView cannot be used once it is destroyed.
        if(findViewById<WebView>(R.id.webview)!=null) {
            findViewById<WebView>(R.id.webview).clearAnimation()
            findViewById<WebView>(R.id.webview).clearChildFocus(findViewById<WebView>(R.id.webview))
            findViewById<WebView>(R.id.webview).clearDisappearingChildren()
            findViewById<WebView>(R.id.webview).clearFocus()
            findViewById<WebView>(R.id.webview).clearHistory()
            findViewById<WebView>(R.id.webview).clearMatches()
            findViewById<WebView>(R.id.webview).clearSslPreferences()
            findViewById<WebView>(R.id.webview).clearView()
            findViewById<WebView>(R.id.webview).onPause()
            findViewById<WebView>(R.id.webview).destroy()
        }
    }

    override fun onBackPressed() {
        // The dialog's own back handling runs only when the WebView has no earlier page to return
        // to.
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_webview_layout)
        findViewById<WebView>(R.id.webview).setBackgroundColor(0) // 设置背景色
        findViewById<WebView>(R.id.webview).background?.alpha = 0 // 设置填充透明度 范围：0-255
        findViewById<WebView>(R.id.webview).webViewClient = object:WebViewClient(){
        }
        findViewById<WebView>(R.id.webview).webChromeClient= object:WebChromeClient(){

        }
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ///5.0以上开启混合模式加载
            findViewById<WebView>(R.id.webview).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ///关闭安全浏览检测
            findViewById<WebView>(R.id.webview).settings.safeBrowsingEnabled = false
        }
        findViewById<WebView>(R.id.webview)?.loadUrl(getAtomUrl(url))
    }
}
