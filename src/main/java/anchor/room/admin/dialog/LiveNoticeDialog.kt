/*
 * Notice dialog with a transparent, title-less window. Back presses and outside touches cannot
 * close it, and its got-it button dismisses it.
 */
package anchor.room.admin.dialog

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import app.base.dialog.SafeDialog
import com.wellara.eos.anchor.R

class LiveNoticeDialog(context: Context) : SafeDialog(context) {

    init {
        // Window features must be requested before content is set, so this runs in init, ahead of
        // the setContentView call in onCreate.
        window?.apply {
            //去除dialog的title栏
            requestFeature(Window.FEATURE_NO_TITLE)
            //设置window背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_notice)
        setCancelable(false)

        findViewById<TextView>(R.id.tv_got_it).setOnClickListener(DismissClickListener(this@LiveNoticeDialog))
    }
}
