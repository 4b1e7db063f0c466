/*
 * Implements UriNavigator by passing Uri values to SchemeUtils.dispatch and string URLs to
 * SchemeUtils.openEncodedUrl, forwarding nullable arguments unchanged.
 */
package app.router.impl

import android.content.Context
import android.net.Uri
import app.contract.UriNavigator
import scheme.SchemeUtils

/**
 * Simple implementation that delegates to [SchemeUtils].
 */
class DefaultUrlNavigator : UriNavigator {
    override fun openUri(context: Context?, uri: Uri?) {
        SchemeUtils.dispatch(context, uri)
    }

    override fun openUrl(context: Context?, url: String?) {
        SchemeUtils.openEncodedUrl(context, url)
    }
}
