package app.anchor.dialog

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.im.callback.UnreadCountCallback
import app.im.service.ImService
import com.wellara.eos.anchor.R
import service.registry.ServiceRegistry
/**
 * Dialog whose click targets are wired in onCreate and whose red dot tracks the IM service's total
 * unread count.
 */
class IxrivioDialog(contextDialog: Context, childFragmentManager: FragmentManager) :
        FullScreenDialog(contextDialog) {

    var beautyListener: ((view: View) -> Unit)? = null
    var forbidListener: ((view: View) -> Unit)? = null
    var adminListener: ((view: View) -> Unit)? = null
    var msgListener: ((view: View) -> Unit)? = null
    var unReadListener:UnreadCountCallback?=null
    var beautyText: TextView? = null

    var hostContext: Context = contextDialog
    val fragmentManager: FragmentManager = childFragmentManager

    /**
     * Removes the unread callback registered in onCreate before the dialog goes away, so the IM
     * service stops calling into a dismissed dialog.
     */
    override fun dismiss() {
        ServiceRegistry.getInstance()
                .get(ImService::class.java)
                .unRegisterAllUnReadCountListener(unReadListener)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ixrivio)
        beautyText = findViewById(R.id.tv_beauty)

        // Each !! throws if the layout lacks that id; every click handler receives this dialog.
        findViewById<ImageView>(R.id.iv_forbid)!!.setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.iv_beauty)!!.setOnClickListener(PreviewClickListener(this))
        findViewById<ImageView>(R.id.iv_chat)!!.setOnClickListener(ActionClickListener(this))
        findViewById<ImageView>(R.id.iv_admin)!!.setOnClickListener(SecondActionClickListener(this))
        findViewById<ImageView>(R.id.iv_msg)!!.setOnClickListener(ThirdActionClickListener(this))
        // Observing before the one-time fetch means changes arriving while the initial count is
        // loading still reach the dialog.
        unReadListener = RedDotCountListener(this)
        ServiceRegistry.getInstance().get(ImService::class.java).observerAllUnReadCount(unReadListener)
        ServiceRegistry.getInstance().get(ImService::class.java).getAllUnReadCount(unReadListener)
    }

    /**
     * Only a positive count shows the dot; zero or a negative count hides it.
     */
    fun updateRedDot(count: Int) {
        if (count > 0) {
            findViewById<TextView>(R.id.txtMsgCountRedDot)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txtMsgCountRedDot)?.visibility = View.GONE
        }
    }


}
