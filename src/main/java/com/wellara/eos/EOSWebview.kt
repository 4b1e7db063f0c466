/*
 * A WebView that draws over a transparent background, runs JavaScript with DOM storage, and loads
 * pages through openLink. openLink adds the query parameters supplied by the registered
 * AtomService to each URL.
 */
package com.wellara.eos

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obronix.common.atom.api.AtomService
import service.registry.ServiceRegistry

class EOSWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    init {

        // Colour 0 is fully transparent. The existing background drawable is also set to alpha 0,
        // so content beneath the view shows through.
        setBackgroundColor(0)
        getBackground()?.run {
            alpha = 0
        }

        // Setting any WebViewClient makes clicked links load inside this view rather than opening
        // an external browser.
        webViewClient = object: WebViewClient() {

        }

        webChromeClient = object: WebChromeClient() {
            
        }

        settings.run {
            domStorageEnabled = true
            setJavaScriptEnabled(true)
            blockNetworkImage = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, this lets an https page load some http content.
                setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
            if (Build.VERSION.SDK_INT >= 26) {
                setSafeBrowsingEnabled(false)
            }
        }
    }

    private fun appendAtomParams(url: String): String {
        var newUrl = url
        // The separator depends on any "?" in the string. "a.com/p" becomes "a.com/p?" plus the
        // params, while "a.com/p?x=1" becomes "a.com/p?x=1&" plus the params.
        if (url.contains("?")) {
            newUrl += "&" + (ServiceRegistry.getInstance().get(AtomService::class.java) as AtomService).getAtomParamsAsURL()
        } else {
            newUrl += "?" + (ServiceRegistry.getInstance().get(AtomService::class.java) as AtomService).getAtomParamsAsURL()
        }
        return newUrl
    }

    /**
     * Callers must use this rather than loadUrl to get the params appended.
     */
    fun openLink(url: String) {
        this.loadUrl(appendAtomParams(url))
    }
}
