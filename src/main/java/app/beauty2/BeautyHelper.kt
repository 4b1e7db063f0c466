/*
 * Builds the list of adjustable beauty items for a stream view and turns a chosen item's slider
 * value into a call on that view. getBeautyItems and setBeautyValue use the same name strings as
 * keys, so a name added to one must match the other exactly or its slider changes nothing. With a
 * null view the list holds only the first three items, and every apply call only logs.
 */
package app.beauty2

import android.support.annotation.DrawableRes
import android.util.Log
import app.beauty.config.FilterItem
import com.wellara.eos.anchor.R
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView

class BeautyHelper(private val pushStreamView: PushStreamFrameView?) {
    private val logTag = "BeautyHelper"

    private fun applyBeauty(type: Int, value: Float) {
        Log.d(logTag, "type:$type---value:$value")
        pushStreamView?.setParamBeauty(type, value)
    }

    private fun applyFaceReshape(type: Int, value: Float) {
        Log.d(logTag, "type:$type---value:$value")
        pushStreamView?.setParamFaceReshape(type, value)
    }

    fun getBeautyItems(): List<FilterItem>? {
        val list: MutableList<FilterItem> = mutableListOf()
        list.add(createBeautyItem("重置", R.drawable.beauty_custom_reset, 0, 0))
        list.add(createBeautyItem("美白", R.drawable.beauty_custom_white, 60, 0))
        list.add(createBeautyItem("磨皮", R.drawable.beauty_custom_skin_grinding, 60, 0))

        // The seven face-reshape items are added only when isSupport(4) returns true; a null view
        // or a false result leaves them out.
        if (pushStreamView?.isSupport(4) == true) {
            list.add(createBeautyItem("瘦脸", R.drawable.beauty_custom_face_lift, 50, 0))
            list.add(createBeautyItem("小脸", R.drawable.beauty_custom_little_face, 0, 0))
            list.add(createBeautyItem("窄脸", R.drawable.beauty_custom_narrow_face, 0, 0))
            list.add(createBeautyItem("大眼", R.drawable.beauty_custom_eye, 50, 0))
            list.add(createBeautyItem("瘦鼻", R.drawable.beauty_custom_nose, 0, 0))
            list.add(createBeautyItem("嘴形", R.drawable.beauty_custom_lips, 50, 50))
            list.add(createBeautyItem("下巴", R.drawable.beauty_custom_chin, 50, 50))
        }

        return list
    }

    /**
     * The slider value is divided by 100, so 60 reaches the view as 0.6. The reset name, a null
     * name and any unmatched name fall through without a call.
     */
    fun setBeautyValue(name: String?, value: Int) {
        when (name) {
            "重置" -> {
            }
            "美白" -> {
                applyBeauty(2, value / 100f)
            }
            "磨皮" -> {
                applyBeauty(1, value / 100f)
            }
            "小脸" -> {
                applyFaceReshape(5, value / 100f)
            }
            "大眼" -> {
                applyFaceReshape(1, value / 100f)
            }
            "瘦脸" -> {
                applyFaceReshape(0, value / 100f)
            }
            "瘦鼻" -> {
                applyFaceReshape(3, value / 100f)
            }
            "嘴形" -> {
                applyFaceReshape(4, value / 100f)
            }
            "下巴" -> {
                applyFaceReshape(6, value / 100f)
            }
            "窄脸" -> {
                applyFaceReshape(7, value / 100f)
            }

        }
    }

    private fun createBeautyItem(name: String, @DrawableRes icon: Int, defaultValue: Int, progress: Int): FilterItem {
        val item = FilterItem()
        item.name = name
        // The icon's drawable id is stored in lastValue, while progress carries the separate
        // progress argument.
        item.lastValue = icon
        item.defaultValue = defaultValue
        item.progress = progress
        return item
    }
}
