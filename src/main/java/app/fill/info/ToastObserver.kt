/*
 * A single shared observer that shows each posted message as a toast. Null and empty strings are
 * ignored.
 */
package app.fill.info

import android.arch.lifecycle.Observer
import android.text.TextUtils
import app.util.ToastUtil
object ToastObserver : Observer<String> {
    override fun onChanged(t: String?) {
        if (!TextUtils.isEmpty(t)) {
            ToastUtil.show(t)
        }
    }
}
