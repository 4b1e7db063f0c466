/*
 * Dialog holding an OnConfirmListener, set through setCallback or the property. onCreate inflates
 * dialog_splash and attaches a DismissClickListener built with this dialog to the confirm view.
 */
package app.splash

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.wellara.eos.R

/**
 * 用户协议与隐私政策: shown on the first start; accepting runs the listener.
 */
class SplashDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var onConfirmListener: OnConfirmListener? = null

    fun setCallback(listener: OnConfirmListener) {
        onConfirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_splash)
        // This lookup needs the layout set on the line above.
        findViewById<View>(R.id.splash_dialog_confirm).setOnClickListener(DismissClickListener(this))
    }

    interface OnConfirmListener {
        fun onAccepted()
    }
}
