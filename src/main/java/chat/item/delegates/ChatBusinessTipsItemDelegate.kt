/*
 * Renders a ChatBusinessMessageModel as one line of colored text in a SpanTextView. getSubs splits
 * contentByTemple at each template in textColorLists, in list order. Each template is replaced by
 * its msg and color, and the plain text between templates becomes a segment with an empty color.
 * doBind then turns each segment into a ForegroundColorSpan and appends it to a single builder,
 * which becomes the view's text. convert binds only when the holder exists, the item is a
 * ChatBusinessMessageModel, and the item view is a SpanTextView.
 */
package chat.item.delegates

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.wellara.eos.basecomponent.TextColor
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.commonui.SpanTextView
import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ItemViewDelegate
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ViewHolder
import com.wellara.eos.dalrovel.room.chat.models.ChatBusinessMessageModel

class ChatBusinessTipsItemDelegate : ItemViewDelegate<BaseRecyclerModel> {

    override fun isForViewType(item: BaseRecyclerModel?, position: Int): Boolean {
        return item is ChatBusinessMessageModel
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_list_simple_text
    }

    override fun convert(holder: ViewHolder?, itemModel: BaseRecyclerModel?, position: Int) {
        if (holder == null || itemModel !is ChatBusinessMessageModel) {
            return
        }
        val view = holder.itemView
        if (view is SpanTextView) {
            doBind(view, itemModel)
        }
    }

    /**
     * Any layout whose root is not a SpanTextView never reaches this method.
     */
    private fun doBind(view: SpanTextView, itemModel : ChatBusinessMessageModel) {
        val builder = SpannableStringBuilder()

        var subs = getSubs(itemModel)
        if (subs != null) {
            // sub for span
            for (model in subs) {
                var span = SpannableString(model.msg)
                val color = Color.parseColor("#FFFFFF")
                // An empty color falls back to white. A color that Color.parseColor rejects skips
                // the whole segment, so its text does not appear at all.
                val color2 = if (!TextUtils.isEmpty(model.color)) {
                    try { Color.parseColor(model.color) } catch (e: IllegalArgumentException) { continue }
                } else {
                    color
                }

                // If setSpan or append throws, that segment is dropped and the rest are still
                // appended.
                try {
                    span.setSpan(ForegroundColorSpan(color2), 0, model.msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(span)
                } catch (e: Exception) {
                    //ok do nothing
                }

            }
        }
        view.text = builder
    }


    /**
     * Example: the content is "Hi {a}, see {b}!", with "{a}" mapped to msg "Ann" and "{b}" mapped
     * to msg "Bob". When i=0, start=3, which adds ("","Hi ") and then "Ann", and end becomes 6.
     * When i=1, start=12, which adds ("",", see ") and then "Bob", and end becomes 15. Because
     * 15<16 on the last entry, ("","!") is added. An empty textColorLists returns an empty list.
     */
    fun getSubs(model: ChatBusinessMessageModel): ArrayList<BusinessColorModel>? {
        val subModelList = ArrayList<BusinessColorModel>()
        val length = model.textColorLists.size
        val allTemples: String = model.contentByTemple
        // end of the previous template within contentByTemple
        var end = 0
        for (i in 0 until length) {
            val temple = model.textColorLists[i].temple
            val tempLength: Int = temple.length
            // Case-sensitive search from the end of the previous template, so a repeated template
            // matches its next occurrence.
            val start = allTemples.indexOf(temple, end, false)

            // Text between templates is added only when it is non-empty. Two templates that touch
            // produce no empty segment.
            if (start > end) {
                subModelList.add(BusinessColorModel("", (allTemples.substring(end, start))))
            }

            //内容文本
            val color = model.textColorLists[i].color
            val msg = model.textColorLists[i].msg
            subModelList.add(BusinessColorModel(color, msg))

            //最后一个内容文本
            end = start + tempLength
            // The trailing text after the last template is added only while handling the last
            // entry.
            if (i == model.textColorLists.size - 1 && end < model.contentByTemple.length) {
                subModelList.add(BusinessColorModel("", (allTemples.substring(end, model.contentByTemple.length))))
            }
        }
        return subModelList
    }

    /**
     * One output segment. An empty color means the segment is drawn in the default white.
     */
    class BusinessColorModel(var color: String, var msg: String)


    /**
     * Colors the first color.msg.length characters of contentSpan, so contentSpan must be at least
     * that long. If color.color fails to parse, it uses the white resource. The finally block
     * appends contentSpan whether or not coloring threw.
     */
    private fun setContentSpanAndAppend(context: Context, contentSpan: SpannableString?, color: TextColor,
                                        builder: SpannableStringBuilder) {
        try {
            contentSpan?.setSpan(ForegroundColorSpan(Color.parseColor(color.color)), 0, color.msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        } catch (e: IllegalArgumentException) {
            contentSpan?.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.white)), 0, color.msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } finally {
            builder.append(contentSpan)
        }
    }





    /**
     * Colors all of content with the color resource colorId. On IllegalArgumentException it falls
     * back to the white resource. The finally block appends contentSpan whether or not setSpan
     * threw.
     */
    private fun setMainContentSpanAndAppend(context: Context, contentSpan: SpannableString?, content: String
                                            , colorId: Int = -1, builder: SpannableStringBuilder) {
        try {
            contentSpan?.setSpan(ForegroundColorSpan(context.resources.getColor(colorId)), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        } catch (e: IllegalArgumentException) {
            contentSpan?.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.white)), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } finally {
            builder.append(contentSpan)
        }
    }


}
