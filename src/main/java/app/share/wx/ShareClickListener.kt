/*
 * Click handler that starts sharing through DialogHelper.share.
 */
package app.share.wx

import android.view.View

/**
 * FileName: ShareClickListener
 */
class ShareClickListener(private val controller: DialogHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        controller.share()
    }
}
