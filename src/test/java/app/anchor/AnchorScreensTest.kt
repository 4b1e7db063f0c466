/*
 * Drives the anchor's screens under Robolectric with a paused main looper, against a backend
 * started once for the class. Each test logs in with its own phone number and seeds backend areas
 * (AnchorArea, LiveArea, MallArea, PubChatArea, LongConnArea). It then opens a screen and asserts
 * both on its views and on the area state its requests changed. Screens are built with
 * Robolectric.buildActivity or shown as fragments on a host activity, and results arrive later, so
 * tests idle the looper or wait on a condition with awaitMain. Views are laid out at 720x1280
 * before holders are clicked. openRoom stores the room controller so leaveRoom can tear it down
 * after each test, and startLive has to run before the live room's tools are used.
 */
package app.anchor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import anchor.room.admin.dialog.AnchorRoomAdminsDialog
import anchor.room.admin.dialog.LiveNoticeDialog
import anchor.room.goods.AnchorRoomImportedGoodsDialogFragment
import anchor.room.goods.AnchorRoomUnImportedGoodsDialogFragment
import app.live.chat.welcome.dialog.TransparentDialog
import app.notice.list.page.LiveReplayListFragment
import app.share.wx.DialogHelper
import backend.LongConnArea
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView
import org.json.JSONObject
import app.anchor.dialog.IxriVioDialogFragment
import app.anchor.dialog.IxrivioDialog
import app.anchor.liveroom.AnchorRoomFragment
import app.beauty.BeautyPrefs
import app.beauty2.BeautyDialog
import com.wellara.eos.anchor.room.beauty.BeautyView
import app.live.chat.welcome.dialog.AnchorRoomUserDialog
import com.obronix.common.roomcomponent.api.RoomService
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar
import service.registry.ServiceRegistry
import app.im.ImTestSupport
import app.live.chat.welcome.LiveChatInputDialog
import backend.PubChatArea
import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import com.wellara.eos.im_biz.MessageCenterActivity
import kotlinx.android.synthetic.main.item_comment_input_view.*
import backend.AnchorArea
import backend.LiveArea
import backend.MallArea
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import com.wellara.eos.R
import com.wellara.eos.anchor.goods.AnchorGoodsListActivity2
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView
import com.wellara.eos.anchor.notice.CreateNoticeActivity
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.anchor.room.AnchorRoomActivity
import com.wellara.eos.anchor.room.LiveEndActivity
import com.wellara.eos.basecomponent.http.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

/**
 * The anchor's screens against the backend replacement (stubs/backend/AnchorArea and LiveArea): the
 * goods picker, the live goods with showcase and pin to top, the live notices (list, detail, the
 * time picker), the prepare screen, the live room from its prepare view to the end of the live, and
 * the end-of-live figures; the room's tools (the tools sheet, chat input, user card, admins, muted
 * list, the prepare guide, forbid from a chat message, the goods import) and the beauty panel; the replays.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AnchorScreensTest {
    /**
     * Starts the shared backend once before any test; every test reaches it through the backend
     * property below and adds its own records to it.
     */
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * A getter, not a stored value, so it reads AppTestSupport.backend on each access and sees the
     * instance startBackend set up in up().
     */
    private val backend get() = AppTestSupport.backend

    /**
     * Measures with exact specs and lays the view out at a fixed 720x1280. A RecyclerView only
     * creates holders during layout, so tests call this before findViewHolderForAdapterPosition,
     * and call it again once new data has arrived.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    /**
     * Adds a notice owned by uid to the anchor area and returns it, so the caller can still change
     * it. The id is "9" followed by the count of notices before the add: the first notice gets
     * "90", the second "91". The default living time lies in 2099, so a notice counts as upcoming
     * unless the caller sets a past time.
     */
    private fun notice(uid: Long, title: String): AnchorArea.Notice {
        val area = backend.area(AnchorArea::class.java)
        val notice = AnchorArea.Notice()
        notice.lnId = "9" + area.notices.size
        notice.uid = uid
        notice.title = title
        notice.cover = "http://127.0.0.1/cover.png"
        notice.livingTime = "2099年1月2日10时30分"
        area.notices.add(notice)
        return notice
    }

    /**
     * The user's store imports hold 1001, and the intent marks mall goods 2001 as chosen before;
     * the result must hand back the mall ids and the store ids in their own extras.
     */
    @Test
    fun goodsPicker() {
        val uid = AppTestSupport.loginAs("13800000101")
        backend.area(MallArea::class.java).importsOf(uid).add("1001")
        val app = AppTestSupport.app()
        val intent = Intent(app, AnchorGoodsListActivity2::class.java)
                .putIntegerArrayListExtra(AnchorGoodsListActivity2.oldStoreGoodsIdListKey, arrayListOf())
                .putIntegerArrayListExtra(AnchorGoodsListActivity2.oldMallGoodsIdListKey, arrayListOf(2001))
        val activity = Robolectric.buildActivity(AnchorGoodsListActivity2::class.java, intent).setup().get()
        val goodsView = activity.findViewById<AnchorRoomUnImportedGoodsView>(R.id.view_goods)!!
        // Index 0 is the store list (its title is checked below) and index 1 the mall list.
        val store = goodsView.mRecyclerViews[0]
        val mall = goodsView.mRecyclerViews[1]
        // The lists fill only after the backend answers, so the test waits on their item counts
        // instead of asserting at once.
        awaitMain("store goods") { (store.adapter?.itemCount ?: 0) > 1 }
        awaitMain("mall goods") { (mall.adapter?.itemCount ?: 0) > 1 }
        assertEquals("店铺商品", store.title)
        // The mall id chosen before is selected again; picking the store item adds to it.
        assertTrue(mall.mSelectItems.contains(2001))
        // Lays the window out so the store list has a holder at position 0 to click.
        layout(activity.window.decorView)
        store.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(setOf(1001), store.mSelectItems)
        activity.findViewById<View>(R.id.tv_import_goods)!!.performClick()
        // Import finishes the screen with RESULT_OK; the mall list keeps the earlier [2001] and
        // the store list returns [1001].
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(arrayListOf(2001), result.getIntegerArrayListExtra(AnchorGoodsListActivity2.newMallGoodsIdListKey))
        assertEquals(arrayListOf(1001), result.getIntegerArrayListExtra(AnchorGoodsListActivity2.newStoreGoodsIdListKey))
    }

    /**
     * Creates two notices for one user: an upcoming one with a single subscriber, 30304, and one
     * dated 2020 so that it lies in the past.
     */
    @Test
    fun noticeListAndDetail() {
        val uid = AppTestSupport.loginAs("13800000102")
        val notice = notice(uid, "周末上新直播")
        notice.subscribers.add(30304)
        notice(uid, "去年的直播").livingTime = "2020年1月2日10时30分"
        val list = Robolectric.buildActivity(LiveNoticeListActivity::class.java).setup().resume().get()
        layout(list.window.decorView)
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until both notices are listed; the second layout then binds their rows.
        awaitMain("notice list") { (recycler?.adapter?.itemCount ?: 0) == 2 }
        layout(list.window.decorView)
        // Only the past notice is marked 已过期.
        val expiredMarks = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
                .associate { it.findViewById<TextView>(R.id.tv_title).text.toString() to it.findViewById<View>(R.id.expired_contains).visibility }
        assertEquals(mapOf("周末上新直播" to View.GONE, "去年的直播" to View.VISIBLE), expiredMarks)
        // Opens the detail of the upcoming notice, passing its id under both the ln_id and the id
        // extra.
        val detail = Robolectric.buildActivity(LiveNoticeDetailActivity::class.java,
                Intent(AppTestSupport.app(), LiveNoticeDetailActivity::class.java)
                        .putExtra("uid", uid.toString()).putExtra("ln_id", notice.lnId).putExtra("id", notice.lnId))
                .setup().get()
        awaitMain("notice detail") { detail.findViewById<TextView>(R.id.tv_title)!!.text.isNotEmpty() }
        assertEquals("周末上新直播", detail.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The one subscriber added above gives the count 1 in this text.
        assertEquals("已有1人订阅", detail.findViewById<TextView>(R.id.subscription)!!.text.toString())
        // The countdown runs; share opens the share panel; start live prepares a room and opens it.
        val second = detail.countDownView.secondView.text.toString()
        // Runs 1100 ms of looper time, more than one second, so the countdown has ticked at least
        // once and the seconds text differs from the value read before.
        AppTestSupport.idle(1100)
        assertNotEquals(second, detail.countDownView.secondView.text.toString())
        detail.findViewById<View>(R.id.tv_share_livepre)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share panel is a DialogHelper fragment added to the detail's own fragment manager.
        assertTrue(detail.supportFragmentManager.fragments.any { it is DialogHelper })
        AppTestSupport.idle(600)
        detail.findViewById<View>(R.id.tv_create_live)!!.performClick()
        // Starting the live finishes the detail screen; only then is the next started activity
        // checked to be the room.
        awaitMain("the room") { detail.isFinishing }
        assertEquals(AnchorRoomActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun createNoticePicksTime() {
        AppTestSupport.loginAs("13800000103")
        val activity = Robolectric.buildActivity(CreateNoticeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_pre_live_time)!!.performClick()
        // Tapping the time field opens the picker once the looper runs, so the test waits until
        // datePicker exists and is showing.
        awaitMain("time picker") { activity.datePicker != null && activity.datePicker.isShowing }
        // Scroll the day wheel to the second day, which always has every hour, then confirm its
        // first hour and minute. After 23:45 the list starts tomorrow, so the second day is the
        // one after.
        val dayWheel = activity.datePicker.wheels[0]
        dayWheel.value = 1
        // NumberPicker.setValue does not call the change listener, so the test calls the listener
        // taken from the shadow itself, with old 0 and new 1, as a user's scroll would.
        shadowOf(dayWheel).onValueChangeListener.onValueChange(dayWheel, 0, 1)
        // Derives the expected day from the clock: after 23:45 it adds two days, otherwise one.
        // For example, 23:50 gives the day after tomorrow, while 23:45 still gives tomorrow.
        val tomorrow = java.util.Calendar.getInstance().apply {
            val late = get(java.util.Calendar.HOUR_OF_DAY) == 23 && get(java.util.Calendar.MINUTE) > 45
            add(java.util.Calendar.DATE, if (late) 2 else 1)
        }
        val year = tomorrow.get(java.util.Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1.
        val month = tomorrow.get(java.util.Calendar.MONTH) + 1
        val day = tomorrow.get(java.util.Calendar.DAY_OF_MONTH)
        // returnData runs before dismiss, so the picked time reaches selectedTime and the time
        // view.
        activity.datePicker.returnData()
        activity.datePicker.dismiss()
        assertEquals("${year}年${month}月${day}日0时00分", activity.selectedTime)
        // The shown text pads the month to two digits but not the day: month 3, day 5 gives
        // "年3月5日0时00分" in selectedTime and ".03.5  0:00" in the view.
        assertEquals("$year.${String.format("%02d", month)}.$day  0:00", activity.preLiveTimeView.text.toString())
    }

    @Test
    fun prepareRoomShowsGoodsCount() {
        AppTestSupport.loginAs("13800000104")
        val activity = Robolectric.buildActivity(PrepareRoomActivity::class.java).setup().get()
        // A fresh prepare screen, with no goods added, shows a count of 0.
        assertEquals("已添加0件宝贝", activity.findViewById<TextView>(R.id.tv_add_goods_count)!!.text.toString())
    }

    @Test
    fun liveEndFigures() {
        val uid = AppTestSupport.loginAs("13800000105")
        // endLive returns the replay record; its figures are set here, before the end screen
        // opens, and the screen must show 12 visits and 3 orders from them.
        val replay = backend.area(AnchorArea::class.java).endLive("live-1", uid, "今晚直播", "")
        replay.uniqueVisits = 12
        replay.likeNums = 30
        replay.orderNum = 3
        val activity = Robolectric.buildActivity(LiveEndActivity::class.java,
                Intent(AppTestSupport.app(), LiveEndActivity::class.java).putExtra("live_id", "live-1")).setup().get()
        awaitMain("figures") { activity.findViewById<TextView>(R.id.live_end_people_num)!!.text.toString() == "12" }
        assertEquals("3", activity.findViewById<TextView>(R.id.live_end_order)!!.text.toString())
        // Opened without a live id, the screen closes instead of crashing.
        assertTrue(Robolectric.buildActivity(LiveEndActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun liveGoodsShowcaseAndTop() {
        // Live live-3 holds goods 1001, 1002 and 1003 in that order. The dialog is shown on a bare
        // FragmentActivity, and its actions are called through the adapter's callbacks with an
        // item and its position, not by clicks.
        val uid = AppTestSupport.loginAs("13800000106")
        val area = backend.area(AnchorArea::class.java)
        area.setLiveGoods("live-3", uid, listOf(1001, 1002, 1003))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AnchorRoomImportedGoodsDialogFragment.newInstance("live-3", "live-3", uid.toString())
        dialog.showSafely(host.supportFragmentManager, "goods")
        shadowOf(Looper.getMainLooper()).idle()
        awaitMain("live goods") { (dialog.mAdapter?.items?.size ?: 0) == 3 }
        // Putting the item at position 1 (1002) in the showcase makes the server's displayId
        // "1002".
        dialog.mAdapter!!.onAddShowcaseAction!!.invoke(dialog.mAdapter!!.items[1], 1)
        awaitMain("showcase") { area.liveGoods["live-3"]!!.displayId == "1002" }
        // Pinning the item at position 2 (1003) moves it first, both on the server and in the
        // adapter.
        dialog.mAdapter!!.onUpTopAction!!.invoke(dialog.mAdapter!!.items[2], 2)
        awaitMain("top") { area.liveGoods["live-3"]!!.goodsIds[0] == "1003" }
        assertEquals(1003, dialog.mAdapter!!.items[0].goodsId)
        // A goods item the live no longer holds is refused by the server, and the select fails.
        area.liveGoods["live-3"]!!.goodsIds.remove("1001")
        // The item is found by id because pinning reordered the list; the server no longer holds
        // 1001, so the request fails.
        dialog.mAdapter!!.onAddShowcaseAction!!.invoke(dialog.mAdapter!!.items.first { it.goodsId == 1001 }, 0)
        awaitMain("refused") { dialog.viewModel.showcaseChangeLiveData.value?.status == Status.ERROR }
        // The failed select leaves the earlier showcase, 1002, in place.
        assertEquals("1002", area.liveGoods["live-3"]!!.displayId)
    }

    /**
     * Controller of the room opened by openRoom; it stays null in tests that open no room, so the
     * teardown below does nothing for them.
     */
    private var room: ActivityController<AnchorRoomActivity>? = null

    /** A room left open would go on hearing the room messages of the next test. */
    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
    }

    /**
     * Grants camera and audio, then registers a live in LiveArea whose id is 3000 plus the uid's
     * last three digits (uid 123456 gives "3456"). Its publish and stream addresses are the stream
     * host followed by that id. The room opens with a prepare entity carrying the id and address,
     * a cover and the title "今晚直播", then is idled and laid out. The live record is returned so
     * tests can watch its status and audience.
     */
    private fun openRoom(uid: Long): Pair<AnchorRoomActivity, LiveArea.Live> {
        val app = AppTestSupport.app()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val live = LiveArea.Live()
        live.liveId = (3000 + uid % 1000).toString()
        live.anchorUid = uid
        live.publishAddr = LiveArea.STREAM_HOST + live.liveId
        live.streamAddr = live.publishAddr
        backend.area(LiveArea::class.java).lives[live.liveId] = live
        val entity = PrepareLiveEntity<Any?>()
        entity.live_id = live.liveId
        entity.publish_addr = live.publishAddr
        val intent = Intent(app, AnchorRoomActivity::class.java)
                .putExtra(AnchorRoomActivity.EXTRA_LIVE_ENTITY, entity)
                .putExtra(AnchorRoomActivity.EXTRA_ROOM_COVER, "http://127.0.0.1/cover.png")
                .putExtra(AnchorRoomActivity.EXTRA_ROOM_TITLE, "今晚直播")
        // The controller is stored before get(), so leaveRoom can destroy the room even when a
        // later assertion fails.
        room = Robolectric.buildActivity(AnchorRoomActivity::class.java, intent).setup()
        val activity = room!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        layout(activity.window.decorView)
        return Pair(activity, live)
    }

    @Test
    fun anchorRoomPrepareAndClose() {
        val (activity, _) = openRoom(AppTestSupport.loginAs("13800000107"))
        // The prepare view is still attached, so the live has not started.
        assertTrue(activity.findViewById<View>(R.id.view_prepare)!!.parent != null)
        // While the prepare view is up, closing leaves the room at once.
        activity.findViewById<View>(R.id.close_room)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anchorRoomStartAndCloseLive() {
        val (activity, live) = openRoom(AppTestSupport.loginAs("13800000108"))
        startLive(activity)
        // Starting the live sets the backend record to living and gives it the title passed in the
        // intent.
        assertEquals(LiveArea.STATUS_LIVING, live.status)
        assertEquals("今晚直播", live.title)
        // Closing a started live asks first; confirming closes it and opens the end screen.
        activity.findViewById<View>(R.id.close_room)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_dialog_confirm)!!.performClick()
        // The end screen is checked only once the backend record has reached closed.
        awaitMain("live closed") { live.status == LiveArea.STATUS_CLOSED }
        assertEquals(LiveEndActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The three-second countdown runs, then the live starts and the prepare view goes away. */
    private fun startLive(activity: AnchorRoomActivity) {
        val prepare = activity.findViewById<View>(R.id.view_prepare)!!
        // Idles before tapping start, then runs 4000 ms, past the three-second countdown, and
        // waits until the prepare view is detached.
        AppTestSupport.idle(600)
        activity.findViewById<View>(R.id.tv_start_live)!!.performClick()
        AppTestSupport.idle(4000)
        awaitMain("live started", 30_000) { prepare.parent == null }
    }

    /**
     * The room's sheets are added to the AnchorRoomFragment's child fragment manager, not the
     * activity's, so tests look them up there; first throws if no room fragment exists.
     */
    private fun roomFragments(activity: AnchorRoomActivity) =
            activity.supportFragmentManager.fragments.first { it is AnchorRoomFragment }.childFragmentManager

    @Test
    fun toolsSheet() {
        val uid = AppTestSupport.loginAs("13800000109")
        val (activity, live) = openRoom(uid)
        startLive(activity)
        // Idles, taps the tools button, runs the looper so the sheet shows, and returns the latest
        // dialog as the sheet.
        fun openSheet(): IxrivioDialog {
            AppTestSupport.idle(600)
            activity.findViewById<View>(R.id.iv_util)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog() as IxrivioDialog
        }
        // Idles before each click and runs the looper after it, so whatever the click opens is
        // shown before the next check.
        fun tap(sheet: IxrivioDialog, id: Int) {
            AppTestSupport.idle(600)
            sheet.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val sheet = openSheet()
        // A buyer's message lights the unread red dot.
        val dot = sheet.findViewById<View>(R.id.txtMsgCountRedDot)!!
        assertEquals(View.GONE, dot.visibility)
        // A chat message from buyer 30301 to the anchor; the dot becomes visible once it arrives.
        ImTestSupport.say(30301, uid, "在吗")
        awaitMain("the red dot") { dot.visibility == View.VISIBLE }
        tap(sheet, R.id.iv_msg)
        assertEquals(MessageCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(sheet, R.id.iv_admin)
        assertTrue(roomFragments(activity).fragments.any { it is AnchorRoomAdminsDialog })
        tap(sheet, R.id.iv_beauty)
        assertTrue(ShadowDialog.getLatestDialog() is BeautyDialog)
        tap(sheet, R.id.iv_forbid)
        assertTrue(roomFragments(activity).fragments.any { it is IxriVioDialogFragment })
        // Opening the forbid list closed the sheet, so the chat part below opens a fresh one.
        assertFalse(sheet.isShowing)

        // The chat input: a public message of at most 100 characters, shown in the room's chat.
        tap(openSheet(), R.id.iv_chat)
        val input = ShadowDialog.getLatestDialog() as LiveChatInputDialog
        val chatter = activity.findViewById<PublicChatterView>(R.id.publicChatterView)!!.adapter
        val shown = chatter.itemCount
        // Text made only of spaces leaves publish disabled.
        input.edtInput.setText("  ")
        assertFalse(input.txtPublish.isEnabled)
        // 120 characters are cut down to 100 by the input.
        input.edtInput.setText("好".repeat(120))
        assertEquals(100, input.edtInput.text.length)
        AppTestSupport.idle(600)
        input.txtPublish.performClick()
        assertFalse(input.isShowing)
        // The message is added to the room's chat list right after the click, while the backend's
        // public chat history gets it later under key "c", hence the wait that follows.
        assertEquals(shown + 1, chatter.itemCount)
        val chat = backend.area(PubChatArea::class.java).history
        awaitMain("the public message") { chat[live.liveId]?.any { it.optString("c") == "好".repeat(100) } == true }
    }

    /**
     * Runs the looper so the confirm dialog is shown, then clicks confirm on the latest dialog;
     * callers use it right after an action that asks first.
     */
    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_dialog_confirm)!!.performClick()
    }

    @Test
    fun roomUserAdminsAndMutedList() {
        val (activity, _) = openRoom(AppTestSupport.loginAs("13800000110"))
        startLive(activity)
        val fragments = roomFragments(activity)
        val area = backend.area(AnchorArea::class.java)
        // The room id is read from RoomService after the room has opened; the admin and forbidden
        // lists below are kept under it.
        val roomId = ServiceRegistry.getInstance().get(RoomService::class.java).roomId
        // Shows a new user card for buyer 30302 on the room's child manager, and idles 300 ms so
        // its views are bound.
        fun card(): AnchorRoomUserDialog {
            val buyer = UserModel().apply { uid = 30302; profile.nick = "小美" }
            val card = AnchorRoomUserDialog.newInstance().withUserModel(buyer)
            card.show(fragments, "user")
            AppTestSupport.idle(300)
            return card
        }
        // The user card: set admin, forbid talk (each after a confirm).
        var card = card()
        assertEquals("小美", card.tvNick!!.text.toString())
        var admin = 0L
        // The listener receives the uid set as admin once the request has succeeded.
        card.withSetAdminListener { admin = it }.btnSetAdmin!!.performClick()
        confirm()
        awaitMain("the admin") { admin == 30302L }
        assertEquals(listOf(30302L), area.adminsOf(roomId).toList())
        card = card()
        // A second card for the same buyer hides set admin, since he is an admin now.
        assertEquals(View.GONE, card.btnSetAdmin!!.visibility)
        var muted = 0L
        card.withForbidSpeakListener { muted = it }.btnForbidSpeak!!.performClick()
        confirm()
        awaitMain("the forbid") { muted == 30302L }
        assertEquals(listOf(30302L), area.forbiddenOf(roomId).toList())

        // The admins sheet lists him; removing him asks first.
        val admins = AnchorRoomAdminsDialog.newInstance(roomId)
        admins.show(fragments, "admins")
        shadowOf(Looper.getMainLooper()).idle()
        awaitMain("the admins") { admins.mAdapter.data.size == 1 }
        assertEquals("管理员(1)", admins.tvTitle!!.text.toString())
        // Lays out the admins dialog's window so the row at position 0 exists to click.
        layout(admins.dialog.window!!.decorView)
        admins.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_cancel).performClick()
        confirm()
        awaitMain("the removal") { admins.tvTitle!!.text.toString() == "管理员(0)" }
        assertTrue(area.adminsOf(roomId).isEmpty())

        // The muted list: the count in the title, unmute.
        val mutedList = IxriVioDialogFragment.newInstance()
        mutedList.show(fragments, "muted")
        shadowOf(Looper.getMainLooper()).idle()
        // Looks the list up again on each call instead of keeping one reference.
        val list = { mutedList.view!!.findViewById<RecyclerView>(R.id.recyclerViewForbid) }
        awaitMain("the muted users") { list().adapter?.itemCount == 1 }
        assertEquals("禁言列表(1)", mutedList.view!!.findViewById<CommonTitleBar>(R.id.title_bar).titleView.text.toString())
        layout(mutedList.dialog.window!!.decorView)
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.un_forbid).performClick()
        awaitMain("the unmute") { area.forbiddenOf(roomId).isEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // After the unmute leaves the list empty, the empty view shows.
        assertEquals(View.VISIBLE, mutedList.view!!.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun beautySlidersAndReset() {
        val (activity, _) = openRoom(AppTestSupport.loginAs("13800000111"))
        // Reads the levels saved under "common", keyed by option name.
        val saved = { BeautyPrefs(activity, "common").advancedConfig.indexMap }
        var dialog: BeautyDialog? = null
        fun open(): BeautyView {
            AppTestSupport.idle(600)
            // The beauty button is inside the prepare view, so the live does not need to start.
            activity.findViewById<View>(R.id.view_prepare)!!.findViewById<View>(R.id.iv_beauty)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as BeautyDialog
            layout(dialog!!.window!!.decorView)
            return dialog!!.findViewById(R.id.view_beauty)!!
        }
        // Dismisses the panel and idles 400 ms; the saved levels are read only after this.
        fun close() {
            dialog!!.dismiss()
            AppTestSupport.idle(400)
        }
        var beauty = open()
        assertEquals(View.GONE, beauty.filterSeekBar.visibility)
        // An option's slider starts at its default; the level set is kept when the panel goes.
        beauty.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.VISIBLE, beauty.filterSeekBar.visibility)
        assertEquals(60, beauty.filterSeekBar.progress)
        beauty.filterSeekBar.progress = 30
        close()
        assertEquals(mapOf("美白" to 30), saved())
        beauty = open()
        assertEquals(View.VISIBLE, beauty.filterSeekBar.visibility)
        assertEquals(30, beauty.filterSeekBar.progress)
        // Reset, once confirmed, hides the slider and drops the levels set.
        beauty.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        confirm()
        assertEquals(View.GONE, beauty.filterSeekBar.visibility)
        close()
        assertTrue(saved().isEmpty())
    }

    @Test
    fun prepareGuideAndForbidFromChat() {
        val uid = AppTestSupport.loginAs("13800000112")
        val (activity, live) = openRoom(uid)
        // The prepare guide shows as the room opens; back leaves it, its button closes it.
        val guide = ShadowDialog.getShownDialogs().first { it is LiveNoticeDialog }
        guide.onBackPressed()
        assertTrue(guide.isShowing)
        guide.findViewById<View>(R.id.tv_got_it)!!.performClick()
        assertFalse(guide.isShowing)
        startLive(activity)
        // The room message below is delivered only after the anchor is in the live's audience.
        awaitMain("the room entered") { uid in live.audience }
        // Tapping a viewer's chat message offers to forbid him.
        val conn = backend.area(LongConnArea::class.java).longConn
        val viewer = JSONObject().put("uid", 30303).put("nick", "观众乙")
        // A cr.pub message from viewer 30303 is sent to the whole room over the long connection,
        // with the viewer's uid and nick in from.
        conn.deliverToRoom(live.liveId, conn.roomMessage(live.liveId, 30303, "cr.pub", JSONObject().put("c", "你好").put("from", viewer)))
        val list = activity.findViewById<PublicChatterView>(R.id.publicChatterView)!!.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain("the message") { list.adapter!!.itemCount == 1 }
        layout(activity.window.decorView)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ChatMsgItemView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as TransparentDialog
        dialog.findViewById<View>(R.id.tv_forbid_chat)!!.performClick()
        assertFalse(dialog.isShowing)
        val roomId = ServiceRegistry.getInstance().get(RoomService::class.java).roomId
        awaitMain("the forbid") { 30303L in backend.area(AnchorArea::class.java).forbiddenOf(roomId) }
        // The muted viewer's message is struck through.
        awaitMain("the struck-through message") {
            layout(activity.window.decorView)
            val text = (list.findViewHolderForAdapterPosition(0)!!.itemView as ChatMsgItemView).text as Spanned
            text.getSpans(0, text.length, StrikethroughSpan::class.java).isNotEmpty()
        }
    }

    @Test
    fun roomGoodsImportPriceAndPaging() {
        val uid = AppTestSupport.loginAs("13800000113")
        backend.area(MallArea::class.java).importsOf(uid).add("1001")
        val (activity, live) = openRoom(uid)
        val area = backend.area(AnchorArea::class.java)
        // The live holds the 12 goods 2003 to 2014. After the two imports below it holds 14, so a
        // first page of 10 leaves 4 for the second page.
        area.setLiveGoods(live.liveId, uid, (2003..2014).toList())
        startLive(activity)
        val fragments = roomFragments(activity)
        // The import sheet: a store and a mall goods picked, imported together.
        activity.findViewById<View>(R.id.iv_import_goods)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val import = fragments.fragments.first { it is AnchorRoomUnImportedGoodsDialogFragment } as AnchorRoomUnImportedGoodsDialogFragment
        val picker = import.view!!.findViewById<AnchorRoomUnImportedGoodsView>(R.id.view_goods_list)
        // Waits until the sheet has both lists and each holds more than one item.
        awaitMain("goods to import") { picker.mRecyclerViews.size == 2 && picker.mRecyclerViews.all { (it.adapter?.itemCount ?: 0) > 1 } }
        layout(import.dialog.window!!.decorView)
        picker.mRecyclerViews[0].findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.mRecyclerViews[1].findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Store position 0 is 1001 and mall position 1 is 1002; each list keeps its own selection.
        assertEquals(listOf(setOf(1001), setOf(1002)), picker.mRecyclerViews.map { it.mSelectItems.toSet() })
        picker.findViewById<View>(R.id.tv_import_goods).performClick()
        awaitMain("the import") { area.liveGoods[live.liveId]!!.goodsIds.containsAll(listOf("1001", "1002")) }
        awaitMain("the sheet closed") { !import.isAdded }
        // The live goods: a price change reaches the open sheet; scrolling loads the next page.
        AppTestSupport.idle(600)
        activity.findViewById<View>(R.id.iv_goods)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val goods = fragments.fragments.first { it is AnchorRoomImportedGoodsDialogFragment } as AnchorRoomImportedGoodsDialogFragment
        awaitMain("the first page") { goods.mAdapter?.items?.size == 10 }
        val conn = backend.area(LongConnArea::class.java).longConn
        // A live.n.gpu message sent to the anchor's own connection sets goods 2003's price; the
        // open sheet updates that item in place.
        conn.deliverToUser(uid, conn.roomMessage(live.liveId, 0, "live.n.gpu", JSONObject().put("goods_id", 2003).put("shop_price", "66.00")))
        awaitMain("the new price") { goods.mAdapter!!.items.first { it.goodsId == 2003 }.shopPrice == "66.00" }
        layout(goods.dialog.window!!.decorView)
        // Scrolling the laid-out list makes the sheet load the next page, bringing the count to
        // 14.
        goods.mGoodsList!!.smoothScrollBy(0, 200)
        awaitMain("the second page") { goods.mAdapter!!.items.size == 14 }
    }

    @Test
    fun replayListStatsShareDelete() {
        val uid = AppTestSupport.loginAs("13800000114")
        val area = backend.area(AnchorArea::class.java)
        // Ends a live so the replay list has one entry.
        area.endLive("live-r1", uid, "昨晚直播", "")
        val list = Robolectric.buildActivity(LiveNoticeListActivity::class.java).setup().resume().get()
        // Page 1 of the pager is the replay list.
        list.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val page = list.supportFragmentManager.fragments.first { it is LiveReplayListFragment } as LiveReplayListFragment
        awaitMain("the replay") { page.adapter.itemCount == 1 }
        layout(list.window.decorView)
        // Idles, clicks a view in the first replay row, then runs the looper.
        fun tap(id: Int) {
            AppTestSupport.idle(600)
            page.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(R.id.tv_data)
        val end = shadowOf(list).nextStartedActivity
        assertEquals(LiveEndActivity::class.java.name, end.component!!.className)
        // The data button opens the end screen for this replay's live id.
        assertEquals("live-r1", end.getStringExtra("live_id"))
        tap(R.id.tv_share)
        assertTrue(page.childFragmentManager.fragments.any { it is DialogHelper })
        tap(R.id.tv_del)
        confirm()
        awaitMain("the delete") { area.replays.none { it.liveId == "live-r1" } }
    }
}
