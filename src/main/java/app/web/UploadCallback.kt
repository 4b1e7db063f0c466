/*
 * Takes the picked photo's local path and starts an upload unless the path is null or empty.
 */
package app.web

import android.text.TextUtils
import rx.functions.Action1

class UploadCallback(private val fragment: WebViewFragment) : Action1<String> {
    override fun call(localPath: String?) {
        if (!TextUtils.isEmpty(localPath)) {
            fragment.uploadImage(localPath!!)
        }
    }
}
