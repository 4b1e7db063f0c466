/*
 * Click handler that closes the share dialog through DialogHelper.close.
 */
package app.share.wx

import android.view.View

/**
 * FileName: ShareCloseClickListener
 */
class ShareCloseClickListener(private val controller: DialogHelper ) : View.OnClickListener{
    override fun onClick(v: View?) {
        controller.close()
    }
}
