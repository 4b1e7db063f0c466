/*
 * Hosts a BeautyView panel in a translucent full-screen dialog and gives it the BeautyHelper
 * passed to setBeautyHelper. The helper reaches the view only in onCreate, so setBeautyHelper has
 * to be called before the dialog is first shown. The view's onResume and onPause follow the
 * dialog's start and stop.
 */
package app.beauty2

import android.content.Context
import android.os.Bundle
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.room.beauty.BeautyView
import app.ui.dialog.TranslucentFullDialog

class BeautyDialog(context: Context) : TranslucentFullDialog(context) {
    private var beautyHelper: BeautyHelper? = null

    private var progress: Float = 0f

    override fun setDimAmount(dimAmount: Float) {
        progress = dimAmount
    }

    override fun dismissImmediately(): Float {
        return progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_beauty)
        val view = this.findViewById<BeautyView>(R.id.view_beauty)
        view?.setBeautyHelper(beautyHelper)

    }

    // The panel shows the saved levels while the dialog is up and saves them when it goes.
    override fun onStart() {
        super.onStart()
        findViewById<BeautyView>(R.id.view_beauty)?.onResume()
    }

    override fun onStop() {
        findViewById<BeautyView>(R.id.view_beauty)?.onPause()
        super.onStop()
    }

    /**
     * Returns the dialog itself so the call can be chained ahead of show.
     */
    fun setBeautyHelper(beautyHelper: BeautyHelper): BeautyDialog {
        this.beautyHelper = beautyHelper
        return this
    }
}
