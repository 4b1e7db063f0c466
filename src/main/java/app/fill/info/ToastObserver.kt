package app.fill.info

import a.a.b.w
import android.text.TextUtils
import app.util.ToastUtil

/**
 * Shared stateless instance; null or empty messages are ignored.
 */
object ToastObserver : w<String> {
    override fun onChanged(t: String?) {
        if (!TextUtils.isEmpty(t)) {
            ToastUtil.show(t)
        }
    }
}
