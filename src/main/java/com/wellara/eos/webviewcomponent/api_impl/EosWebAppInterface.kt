/*
 * Bridge object that a web page calls from JavaScript. callNative parses a JSON string into a
 * method name and a params map, then either opens the chat page for a user through the registered
 * UserNavigator or finishes the hosting activity. Any other method name, or a null parse result,
 * does nothing.
 */
package com.wellara.eos.webviewcomponent.api_impl

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.webkit.JavascriptInterface
import com.wellara.eos.webviewcomponent.api_impl.info.WebCallNativeResultInfo
import service.registry.ServiceRegistry
import app.contract.UserNavigator
import lib.support.core.net.http.json.parser.JsonParser

class EosWebAppInterface(var context: Context) {
    companion object {
        val CLOSE_H5_PAGE = "closeWebPage"
        val OPEN_IM_PAGE = "openChatPage"
    }

    @JavascriptInterface
    fun callNative(jsonMethod: String) {
        val result = JsonParser().fromJson(jsonMethod, WebCallNativeResultInfo::class.java)
        if (result != null) {
            val methodName = result.methodName
            val params = result.params
            when (methodName) {
                // Without a uid key the request is ignored.
                OPEN_IM_PAGE -> if (params.containsKey("uid")) {
                    val navigator = ServiceRegistry.getInstance().get(UserNavigator::class.java)
                    // A number is converted directly; other values go through their text, so text that isn't a whole number throws.
                    val uid = (params["uid"] as? Number)?.toLong() ?: params["uid"].toString().toLong()
                    navigator.switchUser(context, uid)
                }
                // Needs the context to be a FragmentActivity; any other context makes this cast
                // throw.
                CLOSE_H5_PAGE -> {
                    (context as FragmentActivity).finish()
                }
            }
        }

    }
}
