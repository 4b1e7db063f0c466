/*
 * Retry click handler that calls DialogHelper.share, the same action ShareClickListener runs.
 */
package app.share.wx

import android.view.View

/**
 * FileName: ShareRetryClickListener
 */
class ShareRetryClickListener(private val controller: DialogHelper ) : View.OnClickListener {
    override fun onClick(v: View?) {
        controller.share()
    }
}
