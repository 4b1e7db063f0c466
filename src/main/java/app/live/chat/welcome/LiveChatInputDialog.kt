/*
 * Bottom-anchored, full-width dialog for writing a public chat message in a live session, created
 * and shown through showChatInput. onCreate wires the send button, the IME send action and
 * InputTextWatcher, and show adds LayoutChangeListener to open the keyboard once laid out. Both
 * send paths call doComment, which posts through PubChatsService, passes the text to onChatSuccess
 * and dismisses. dismiss hides the keyboard before closing.
 */
package app.live.chat.welcome

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import service.registry.ServiceRegistry
import app.base.dialog.SafeDialog
import app.util.KeyboardUtils
import com.wellara.eos.dalrovel.R
import com.obronix.common.pubchats.api.PubChatsService
import com.obronix.common.livedata.api.pchat.PublicMessageEntity
import kotlinx.android.synthetic.main.item_comment_input_view.*

/**
 * 聊天输入弹窗
 */
class LiveChatInputDialog(private val mContext: Context,
                          private val mLiveId: String,
                          private val onChatSuccess: (text: String) -> Unit) : SafeDialog(mContext) {
    companion object {

        @JvmStatic
        fun showChatInput(context: Context, liveId: String, onChatSuccess: (text: String) -> Unit) {
            LiveChatInputDialog(context, liveId, onChatSuccess).show()
        }
    }

    // Read by InputTextWatcher to cut longer input to 100 characters.
    internal val MAX_INPUT_LENGTH = 100

    init {
        window?.run {
            setGravity(Gravity.BOTTOM)
            // Runs in init, before onCreate calls setContentView, because Android requires window
            // features to be requested before content is set.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent) //使background透明
            decorView.setPadding(0, 0, 0, 0) //使decorview的内容全屏
            setDimAmount(0.0f)

            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    override fun dismiss() {
        KeyboardUtils.hideKeyboard(edtInput)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_comment_input_view)

        // Stays disabled until InputTextWatcher reports non-blank text through updateSendBtn.
        txtPublish.isEnabled = false
        txtPublish.setOnClickListener(SendClickListener(this))
        edtInput.setOnEditorActionListener(SendEditorActionListener(this))
        edtInput.addTextChangedListener(InputTextWatcher(this))
    }

    override fun show() {
        super.show()

        // Added after super.show so the input exists and the keyboard opens only after it has been
        // laid out.
        edtInput?.run { addOnLayoutChangeListener(LayoutChangeListener(this@LiveChatInputDialog)) }
    }

    internal fun doComment() {
        val txt = edtInput.text?.toString()?.trim()
        // Null, empty or whitespace-only input (trimmed to empty) sends nothing and leaves the
        // dialog open.
        if (TextUtils.isEmpty(txt)) return

        val entity = PublicMessageEntity<Any>()
        entity.content = txt
        entity.liveId = mLiveId

        ServiceRegistry.getInstance().get(PubChatsService::class.java).sendPubLicChat(entity)

        // txt cannot be null here because TextUtils.isEmpty returned false.
        onChatSuccess.invoke(txt!!)
        dismiss()
    }

    internal fun updateSendBtn(txt: String) {
        // Gets already-trimmed text, so spaces alone keep the button disabled.
        txtPublish.isEnabled = txt.isNotEmpty()
    }
}
