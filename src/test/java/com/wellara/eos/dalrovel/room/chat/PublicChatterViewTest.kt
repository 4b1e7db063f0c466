/*
 * Drives an anchor's live room under Robolectric against the in-process backend. It logs in,
 * registers a live in LiveArea, starts AnchorRoomActivity with a matching PrepareLiveEntity, taps
 * start and waits until the anchor is in the live's audience. It then pushes room messages through
 * LongConnArea and a mute through PubChatArea, and checks the six rows PublicChatterView renders.
 * It also checks a showcase and a price update routed by channel, follows a system message's link,
 * and sends the anchor's own chat through the tools dialog. The looper is paused, so each step
 * that posts work needs an idle or awaitMain before its result can be read.
 */
package com.wellara.eos.dalrovel.room.chat

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.LiveArea
import backend.LongConnArea
import backend.PubChatArea
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import com.wellara.eos.R
import com.wellara.eos.anchor.room.AnchorRoomActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

/** A live room's messages, from the long connection to the anchor's public chat, and the anchor's own chat. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PublicChatterViewTest {
    companion object {
        /**
         * Runs once before any test in the class, so the backend is up before the first login.
         */
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
    /**
     * A getter, so each use reads AppTestSupport.backend afresh rather than a copy taken at
     * construction.
     */
    private val backend get() = AppTestSupport.backend

    /**
     * Measures and lays out at an exact 720 width so RecyclerView binds rows; the chat list is
     * later laid out 3000 tall so that findViewHolderForAdapterPosition returns holders for the
     * later rows too.
     */
    private fun layout(view: View, height: Int = 1280) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, height)
    }

    /**
     * Walks the tree depth first in child order and returns every TextView's text; other leaf
     * views add nothing, and a group with no text views gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun roomMessagesShowAndTheAnchorChats() {
        val uid = AppTestSupport.loginAs("13800000111")
        val app = AppTestSupport.app()
        // Granted up front so the activity finds camera and audio already held when it starts
        // capturing.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        // publishAddr is STREAM_HOST followed by the id, and the entity below carries the same id
        // and address, so the activity and the backend's LiveArea entry describe one live.
        val live = LiveArea.Live().apply { liveId = "3111"; anchorUid = uid; publishAddr = LiveArea.STREAM_HOST + liveId }
        backend.area(LiveArea::class.java).lives[live.liveId] = live
        val entity = PrepareLiveEntity<Any?>().apply { live_id = live.liveId; publish_addr = live.publishAddr }
        val activity = Robolectric.buildActivity(AnchorRoomActivity::class.java, Intent(app, AnchorRoomActivity::class.java)
                .putExtra(AnchorRoomActivity.EXTRA_LIVE_ENTITY, entity).putExtra(AnchorRoomActivity.EXTRA_ROOM_TITLE, "今晚直播")
                .putExtra(AnchorRoomActivity.EXTRA_ROOM_COVER, "http://127.0.0.1/cover.png")).setup().get()
        // Runs the work setup() posted before laying out, so the start button exists and has a
        // size when it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        layout(activity.window.decorView)
        activity.findViewById<View>(R.id.tv_start_live)!!.performClick()
        // Advances four seconds of main-looper time for the start sequence, then waits for the
        // join to reach the backend.
        AppTestSupport.idle(4000)
        awaitMain("the room entered") { uid in live.audience }

        // What the server posts to the room's members.
        val conn = backend.area(LongConnArea::class.java).longConn
        val viewer = JSONObject().put("uid", 777).put("nick", "观众甲")
        // Every message is posted as coming from uid 777, and the expected rows below follow the
        // order of posting.
        fun post(type: String, body: JSONObject) = conn.deliverToRoom(live.liveId, conn.roomMessage(live.liveId, 777, type, body))
        post("cr.pub", JSONObject().put("c", "你好主播").put("from", viewer))
        post("cr.sys", JSONObject().put("c", "请文明发言"))
        post("cr.jrsys", JSONObject().put("content", "查看活动").put("url", "http://127.0.0.1/activity"))
        post("cr.gift", JSONObject().put("user_info", viewer).put("c", JSONArray().put(JSONObject().put("cl", "#FF4081").put("msg", "送出 玫瑰"))))
        // The row shows the template's word in place of {user}, so it reads "观众甲 下单了" with no name
        // prefix.
        post("cr.bt", JSONObject().put("c", "{user} 下单了").put("templates", JSONArray().put(JSONObject().put("template", "{user}").put("word", "观众甲").put("color", "#FFD700"))))
        // The mute goes through PubChatArea rather than post, and is expected as the sixth row, a
        // notice naming 用户777.
        backend.area(PubChatArea::class.java).forbidden(conn, live.liveId, 777)
        val chatter = activity.findViewById<PublicChatterView>(R.id.publicChatterView)!!
        // Delivery is asynchronous, so the count is polled until all six rows are in the adapter.
        awaitMain("the six messages") { chatter.adapter.itemCount == 6 }
        val list = chatter.findViewById<RecyclerView>(R.id.recyclerView)
        layout(list, 3000)
        // Each row's texts are joined with "|"; since no expected string holds "|", every row must
        // yield exactly one text view.
        val rows = (0 until 6).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).joinToString("|") }
        assertEquals(listOf("观众甲：你好主播", "公告：请文明发言", "公告：查看活动", "观众甲：送出 玫瑰", "观众甲 下单了", "公告：用户777 已被禁言"), rows)

        // The showcase the room hears (room channel) and a price change the user hears (event bus) go to their listeners by type.
        post("goods_display_notify", JSONObject().put("is_show", 1).put("goods_info", JSONObject().put("goodsId", 1001).put("shopPrice", "88.00")))
        // Sent to the user, not the room, with the same goods id 1001 as the showcase, so the
        // awaited "66.00" shows the new price replaced "88.00".
        conn.deliverToUser(uid, conn.roomMessage(live.liveId, 0, "live.n.gpu", JSONObject().put("goods_id", 1001).put("shop_price", "66.00")))
        val price = activity.findViewById<TextView>(R.id.widget_current_goods_price)!!
        awaitMain("the showcase and its new price") { price.text.toString() == "66.00" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.showcase)!!.visibility)

        // The link of a system message opens through the app's navigator.
        val link = list.findViewHolderForAdapterPosition(2)!!.itemView as TextView
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java)[0].onClick(link)
        // Position 2 is the cr.jrsys row; its first ClickableSpan must start WebViewActivity,
        // whose URL is the posted address followed by "?" and added parameters.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getBundleExtra("arguments")!!.getString("URL")!!.startsWith("http://127.0.0.1/activity?"))

        // The anchor's own chat, from the tools dialog.
        activity.findViewById<View>(R.id.iv_util)!!.performClick()
        // Gives the tools dialog time to show before its chat icon is looked up in the latest
        // dialog.
        AppTestSupport.idle(600)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_chat)!!.performClick()
        AppTestSupport.idle(600)
        // After the chat icon's click the latest dialog is the input dialog, not the tools dialog.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.edtInput)!!.setText("欢迎大家")
        input.findViewById<View>(R.id.txtPublish)!!.performClick()
        // The room messages above went straight through the connection, so the anchor's message is
        // the only history entry for this live.
        awaitMain("the chat at the server") { backend.area(PubChatArea::class.java).history[live.liveId]?.size == 1 }
        assertEquals("欢迎大家", backend.area(PubChatArea::class.java).history[live.liveId]!![0].getString("c"))
        // The anchor's own message shows in the anchor's list at once.
        layout(list, 3000)
        // The seventh row is the anchor's own message; substringAfter returns the whole text when
        // no "：" is present, so the check holds with or without a name prefix.
        assertEquals("欢迎大家", texts(list.findViewHolderForAdapterPosition(6)!!.itemView)[0].substringAfter("："))
    }
}
