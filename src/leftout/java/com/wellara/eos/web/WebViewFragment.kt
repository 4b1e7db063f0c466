/*
 * A fragment that shows a web page in a WebView, loading the URL passed in its arguments with
 * AtomService parameters added to the query string. Links starting with "eos" go to UrlRouter
 * instead of loading. When a page asks for a file, its callback is stored, pickPhoto asks
 * PhotoPicker for permission, and onActivityResult later hands the chosen file's Uri to the stored
 * callback or cancels it. Page titles are shown in txtTitle, and the back button steps through
 * WebView history before finishing the activity.
 */
package com.wellara.eos.web

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.fragment.BaseLayoutFragment
import service.registry.ServiceRegistry
import com.wellara.eos.basecomponent.service.router.UrlRouter
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.basecomponent.util.listener.ClickListener
import com.wellara.eos.media.picker.PhotoPicker
import com.wellara.eos.webviewcomponent.R
import com.obronix.common.atom.api.AtomService
import kotlinx.android.synthetic.main.fragment_webview.*
import java.io.File

class WebViewFragment : BaseLayoutFragment() {

    companion object {

        const val URL_KEY = "URL"

        @JvmStatic
        fun newArguments(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            return bundle
        }
    }

    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    var mFilePathCallback2: ValueCallback<Uri>? = null

    /**
     * A pending chooser callback has to get an answer: passing null tells the WebView the
     * selection was cancelled, and clearing the field stops a later result from reaching an old
     * callback.
     */
    private fun cancelFilePathCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
        if (mFilePathCallback2 != null) {
            mFilePathCallback2?.onReceiveValue(null)
            mFilePathCallback2 = null
        }
    }
    override fun initViews() {
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    private fun initView(){
        // Push the title bar below the status bar
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        // Only the top padding changes, to the status bar height; the other three paddings are
        // kept.
        titleBar.setPadding(titleBar.paddingLeft, statusBarHeight, titleBar.paddingRight, titleBar.paddingBottom)
        val webChromeClient = object : WebChromeClient() {
            // Older WebView versions call openFileChooser instead of onShowFileChooser
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                mFilePathCallback2 = uploadMsg
                pickPhoto()
            }

            override fun onCloseWindow(window: WebView?) {
                activity?.finish()
            }

            // Returning true means the fragment now owns filePathCallback and must call it later,
            // either in onActivityResult or in cancelFilePathCallback.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
                mFilePathCallback = filePathCallback
                pickPhoto()
                return true
            }

            fun openFileChooser(filePathCallback: ValueCallback<Uri>, acceptType: String?) {
                mFilePathCallback2 = filePathCallback
                pickPhoto()
            }

            fun openFileChooser(filePathCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                mFilePathCallback2 = filePathCallback
                pickPhoto()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                txtTitle?.text = title
            }
        }
        val webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Every SSL error cancels the load, so a page with a certificate problem never
                // shows.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.startsWith("eos", 0) == true && webView != null) {
                    val router = ServiceRegistry.getInstance().get(UrlRouter::class.java)
                    router.openUrl(webView.context, url)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Sets the title again from view.title once loading ends, after any title already
                // set in onReceivedTitle.
                txtTitle?.text = view?.title
            }
        }
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.blockNetworkImage = false

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // A missing or null URL argument leaves the WebView empty.
        arguments?.getString(URL_KEY)?.let { url ->
            webView.loadUrl(getAtomUrl(url))
        }

        imgBack.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                onBackPressed()
            }
        })
    }

    fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView.goBack()
        } else {
            activity?.finish()
        }
    }

    fun pickPhoto() {
        // The lambda passed here answers any pending chooser callback with null whenever
        // PhotoPicker calls it.
        PhotoPicker.requestPermission(activity, false, 2100) { cancelFilePathCallback() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoPicker.isPhotoRequest(requestCode)) {
            // The path lambda runs only for requests that PhotoPicker recognises as its own.
            PhotoPicker.handleResult(activity, requestCode, resultCode, data, 2100) { path ->
                if (!TextUtils.isEmpty(path)) {
                    try {
                        val file = File(path)
                        if (file.exists()) {
                            val result = Uri.fromFile(file)
                            // The array callback from onShowFileChooser comes first; the
                            // single-Uri callback gets the result only when no array callback is
                            // waiting.
                            if (mFilePathCallback != null) {
                                mFilePathCallback?.onReceiveValue(arrayOf(result))
                            } else {
                                mFilePathCallback2?.onReceiveValue(result)
                            }
                        } else {
                            // A missing file is thrown so it goes down the same catch path as any
                            // other failure and cancels the callbacks.
                            throw RuntimeException("file not exists")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        cancelFilePathCallback()
                    }

                } else {
                    // A null or empty path is treated as a cancelled pick.
                    cancelFilePathCallback()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The WebView is cleared, paused and destroyed before super.onDestroyView; the safe call
        // skips all of it when the view is already null.
        webView?.run {
            clearAnimation()
            clearChildFocus(webView)
            clearDisappearingChildren()
            clearFocus()
            clearHistory()
            clearMatches()
            clearSslPreferences()
            clearView()
            onPause()
            destroy()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getAtomUrl(url: String): String {
        return if (url.contains("?")) {
            "$url&${ServiceRegistry.getInstance().get(AtomService::class.java).atomParamsAsURL}"
        } else {
            "$url?${ServiceRegistry.getInstance().get(AtomService::class.java).atomParamsAsURL}"
        }
    }
}
