/*
 * Passes a successful upload's image URL into the page's JavaScript, and treats a null or empty
 * URL as a failure.
 */
package app.web

import android.text.TextUtils
import app.live.upload.ImageUploadDialog

class UploadResultListener(private val fragment: WebViewFragment): ImageUploadDialog.UploadCallback {
    override fun onSuccess(imgUrl: String?) {
        if (!TextUtils.isEmpty(imgUrl)) {
            fragment.passImageUrlToJs(imgUrl!!)
        } else {
            onFailure()
        }
    }

    override fun onFailure() {}
}
