/*
 * Shows a web page full screen in a transparent, undimmed dialog. onCreate sets the layout, makes
 * the WebView see-through, enables scripts and DOM storage, and then loads the URL with atom
 * parameters appended. Back presses step through the page history before closing the dialog.
 * dismiss tears the WebView down.
 */
package app.ui.dialog2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellara.eos.dalrovel.R
import com.obronix.common.atom.api.AtomService
import app.ui.dialog.TranslucentFullDialog
import service.registry.ServiceRegistry
/**
 * Controller: 用于展示网页的Dim页面
 */
class WebViewDialog(context: Context, val url: String) : TranslucentFullDialog(context) {
    init {
        // A dim amount of zero keeps the screen behind the dialog fully visible through the
        // transparent page.
        window?.setDimAmount(0.0f)
    }

    /**
     * Picks the separator based on whether the URL already has a query. For example, 'page'
     * becomes 'page?' plus the params, and 'page?id=1' becomes 'page?id=1&' plus the params.
     */
    private fun appendAtomParams(url: String): String {
        return if (url.contains("?")) {
            url + "&" +
                    (ServiceRegistry.getInstance().get(AtomService::class.java) as AtomService).getAtomParamsAsURL()
        } else {
            url + "?" +
                    (ServiceRegistry.getInstance().get(AtomService::class.java) as AtomService).getAtomParamsAsURL()

        }
    }

    override fun dismiss() {
        super.dismiss()
        // Skips cleanup when the content holds no webview, as when dismiss runs before onCreate
        // has set the layout.
        if (findViewById<View?>(R.id.webview) != null) {
            findViewById<WebView>(R.id.webview).apply {
                clearAnimation()
                clearChildFocus(this)
                clearDisappearingChildren()
                clearFocus()
                clearHistory()

                clearMatches()
                clearSslPreferences()
                clearView()
                // Pauses the page before destroy, which is the final call; the WebView must not be
                // used after it.
                onPause()

                destroy()
            }
        }
    }

    override fun onBackPressed() {
        // Goes back within the page's own history first; the dialog closes only when no history is
        // left.
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_webview_layout)

        // A transparent background colour and a background drawable alpha of zero let the page's
        // own transparency show the screen beneath.
        findViewById<WebView>(R.id.webview).setBackgroundColor(0)
        findViewById<WebView>(R.id.webview).background?.alpha = 0

        //设置WebViewClient
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {

        }
        findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {

        }
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.blockNetworkImage = false
        // The mixed content setting exists only from API 21 and safe browsing only from API 26,
        // which is why both are behind version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById<WebView>(R.id.webview).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        if (Build.VERSION.SDK_INT >= 26) {
            findViewById<WebView>(R.id.webview).settings.safeBrowsingEnabled = false
        }

        (findViewById<View>(R.id.webview) as WebView?)?.loadUrl(appendAtomParams(url))

    }
}
