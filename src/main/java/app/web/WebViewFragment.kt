/*
 * Hosts a WebView that loads the URL given through createArguments, with the atom parameters
 * appended, and titles the bar from each finished page. Links beginning with "eos" never load in
 * the WebView: uploadImg links open the photo picker, and all others go to UriNavigator. A picked
 * photo goes through onActivityResult, then UploadCallback, uploadImage, ImageUploadDialog and
 * UploadResultListener, and ends in passImageUrlToJs, which calls the page's receiveMessage.
 * mUpLoadImageNeedCrop is shared state: isUploadImage sets it, and both picker calls read it.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.fragment.BaseLayoutFragment
import app.contract.UriNavigator
import app.live.upload.ImageUploadDialog
import app.photopick.PickPhotoUtils
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.webviewcomponent.R
import com.wellara.eos.webviewcomponent.api_impl.EosWebAppInterface
import com.obronix.common.atom.api.AtomService
import kotlinx.android.synthetic.main.fragment_webview.*
import org.json.JSONArray
import org.json.JSONObject
import service.registry.ServiceRegistry
import java.net.URLDecoder

class WebViewFragment : BaseLayoutFragment() {

    private var mUpLoadImageNeedCrop = true //webview H5自定义上传图片部分，是否需要支持裁剪，默认需要裁剪

    // Appends the atom parameters to the url's query string
    private fun getAtomUrl(url: String): String {
        // A URL that already has a query string, such as page?a=1, gets &params added; a bare page
        // gets ?params.
        if (url.contains("?")) {
            return "$url&${ServiceRegistry.getInstance().get(AtomService::class.java).atomParamsAsURL}"
        }
        return "$url?${ServiceRegistry.getInstance().get(AtomService::class.java).atomParamsAsURL}"
    }

    @SuppressLint("JavascriptInterface")
    private fun initView() {
        // Sets the top padding to the status bar height so the title bar content sits below the
        // status bar.
        titleBar.setPadding(titleBar.paddingLeft, StatusBarUtils.getStatusBarHeight(context), titleBar.paddingRight, titleBar.paddingBottom)
        var webViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                txtTitle?.text = view?.title
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url?.startsWith("eos", 0) == true && webView != null) {
                    if (isUploadImage(url)) {
                        pickPhoto()
                    } else {
                        ServiceRegistry.getInstance().get(UriNavigator::class.java)
                                .openUrl(webView.context, url)
                    }
                    return true
                } else {
                    // Every other URL gets the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

        }
        webView.webViewClient = webViewClient
        webView.settings.domStorageEnabled = true
        // JavaScript must be on for the inke_eos bridge and for the javascript: URLs sent by
        // loadJsUrl.
        webView.settings.javaScriptEnabled = true
        webView.settings.blockNetworkImage = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop on; older devices keep their
            // default behaviour.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Page scripts reach EosWebAppInterface through the global name inke_eos.
        webView.addJavascriptInterface(EosWebAppInterface(webView.context), "inke_eos")
        // With no URL argument, nothing is loaded.
        arguments?.getString(URL_KEY)?.let {
            webView.loadUrl(getAtomUrl(it))
        }
        imgBack.setOnClickListener(BackClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun initViews() {
        initView()
    }

    fun onBackPressed() {
        // The !! throws if the view has not been created yet.
        if (webView!!.canGoBack()) {
            webView.goBack()
        } else {
            activity?.finish()
        }
    }

    fun pickPhoto() {
        // The request value and crop flag here must match those passed to handlePickResult in
        // onActivityResult.
        PickPhotoUtils.showPickDialog(activity, 2100, mUpLoadImageNeedCrop)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes that PickPhotoUtils does not recognise are left to the super call alone.
        if (PickPhotoUtils.isPickRequestCode(requestCode)) {
            PickPhotoUtils.handlePickResult(activity, requestCode, resultCode, data,
                    2100, mUpLoadImageNeedCrop,
                    UploadCallback(this))
        }

    }

    override fun onDestroyView() {
        // The WebView is torn down before super.onDestroyView. It is paused before destroy, and it
        // is not used after destroy.
        webView?.let {
            it.clearAnimation()
            it.clearChildFocus(it)
            it.clearDisappearingChildren()
            it.clearFocus()
            it.clearHistory()
            it.clearMatches()
            it.clearSslPreferences()
            it.clearView()
            it.onPause()
            it.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "WebViewFragment"
        const val URL_KEY = "URL"

        @JvmStatic
        fun createArguments(url: String): Bundle {
            return Bundle().apply {
                putString(URL_KEY, url)
            }
        }
    }

    fun isUploadImage(url: String): Boolean {
        try {
            // The whole URL is decoded first, so encoded query parts can be parsed. needEdit=1
            // turns cropping on, and any other or missing value turns it off. A host other than
            // uploadImg leaves the flag unchanged. Bad encoding throws, and the method then
            // returns false.
            val uri = Uri.parse(URLDecoder.decode(url, "UTF-8"))
            if (uri.host == "uploadImg") {
                mUpLoadImageNeedCrop = "1" == uri.getQueryParameter("needEdit")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    internal fun uploadImage(filePath: String) {
        // Showing the dialog on childFragmentManager ties it to this fragment's lifecycle.
        ImageUploadDialog.newInstance(filePath, 3)
                .setCallback(UploadResultListener(this))
                .show(childFragmentManager, TAG)
    }

    fun passImageUrlToJs(imgURL: String) {
        val json = JSONObject()
        val params = JSONObject()
        val list = JSONArray()

        // Builds {"type":"uploadRes","parmas":{"list":[imgURL]}}.
        json.put("type", "uploadRes")
        list.put(0, imgURL)
        params.put("list", list)
        json.put("parmas", params)
        val jsonStr = json.toString()
        // JSONObject.quote makes the JSON a quoted JavaScript string literal and escapes its
        // quotes, so receiveMessage gets a string rather than an object.
        val jsUrl = "javascript:receiveMessage(" + JSONObject.quote(jsonStr) + ")"
        loadJsUrl(jsUrl)

    }

    private fun loadJsUrl(jsUrl: String) {
        Log.d(TAG, "jsUrl--->$jsUrl")
        webView.loadUrl(jsUrl)
    }
}
