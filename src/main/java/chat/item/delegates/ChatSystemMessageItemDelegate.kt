/*
 * Binds a ChatSystemMessageModel into a SpanTextView as a fixed announcement prefix followed by
 * the message text. The prefix is colored with the color_F73B62 resource. The message is wrapped
 * in a ClickableColorSpan, which takes its color from the model and defaults to white. The span is
 * clickable only when linkUrl is non-blank, and a click opens that URL through the UriNavigator
 * from ServiceRegistry. Items that are not this model, and item views that are not SpanTextView,
 * are left unbound.
 */
package chat.item.delegates

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import service.registry.ServiceRegistry
import app.contract.UriNavigator
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.commonui.SpanTextView
import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ItemViewDelegate
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ViewHolder
import com.wellara.eos.dalrovel.room.chat.itemdelegate.span.ClickableColorSpan
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel

/**
 * 直播间广播通知
 *
 */
class ChatSystemMessageItemDelegate : ItemViewDelegate<BaseRecyclerModel> {
    override fun isForViewType(item: BaseRecyclerModel?, position: Int): Boolean {
        return item is ChatSystemMessageModel
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_list_simple_text
    }

    override fun convert(holder: ViewHolder?, itemModel: BaseRecyclerModel?, position: Int) {
        if (holder == null || itemModel !is ChatSystemMessageModel) {
            return
        }

        val view = holder.itemView
        if (view is SpanTextView) {
            doBind(view, itemModel)
        }
    }

    private fun doBind(view: SpanTextView, itemModel: ChatSystemMessageModel) {
        val builder = SpannableStringBuilder()

        val preSpan = SpannableString("公告：")
        //前缀
        preSpan.setSpan(ForegroundColorSpan(view.context.resources.getColor(R.color.color_F73B62)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(preSpan)

        //消息内容
        val contentSpan = ClickableColorSpan().apply {
            color = itemModel.getColor(Color.WHITE)

            // A null or blank linkUrl makes the span non-clickable, so the listener below never
            // opens an empty URL.
            isClickable = !itemModel.linkUrl.isNullOrBlank()
            onClickListener = {
                ServiceRegistry.getInstance().get(UriNavigator::class.java)
                        .openUrl(it.context, itemModel.linkUrl)
            }
        }
        val cSpan = SpannableString(itemModel.text).apply {
            // The span covers the whole message text, so any part of it responds to a click when
            // clicks are enabled.
            setSpan(contentSpan, 0, itemModel.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        builder.append(cSpan)

        view.text = builder

    }
}
