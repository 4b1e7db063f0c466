package app.anchor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.init.AppInitializer
import app.login.LoginViewModel
import backend.AnchorArea
import backend.BackendServer
import base.atom.AtomManager
import com.wellara.eos.R
import com.wellara.eos.anchor.AnchorRoomComponent
import com.wellara.eos.anchor.goods.AnchorGoodsListActivity2
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView
import com.wellara.eos.anchor.notice.CreateNoticeActivity
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.anchor.room.AnchorRoomActivity
import com.wellara.eos.anchor.room.LiveEndActivity
import com.obronix.common.livesdkcomponent.LiveSdkComponent
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import com.obronix.common.roomcomponent.RoomComponent
import com.obronix.common.newconnection.NewConnectionComponent
import com.obronix.common.pubchats.PubChatsComponent
import com.obronix.common.streamcomponent.StreamComponent
import com.wellara.eos.basecomponent.login.EOSLoginComponent
import com.wellara.eos.basecomponent.login.UserModel
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
/**
 * The anchor's screens against the backend replacement (stubs/backend/AnchorArea): the goods
 * picker, the live notices (list, detail, create), the prepare screen and the end-of-live figures.
 */
class AnchorScreensTest {

    private fun login(uid: Long): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        val server = NetworkTestSupport.startBackend(app)
        EOSLoginComponent().beforeAppCreate(app)
        AnchorRoomComponent().beforeAppCreate(app)
        // Robolectric gives the app no native library folder; Fresco's SoLoader needs one to start.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        AppInitializer.init3(app)
        shadowOf(Looper.getMainLooper()).idle()
        val sid = server.sessions.open(uid)
        AtomManager.getInstance().edit().setUser(uid.toString(), sid).apply()
        val user = UserModel()
        user.uid = uid
        LoginViewModel.getInstance().userLiveData.value = user
        return server
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    private fun notice(area: AnchorArea, uid: Long, title: String): AnchorArea.Notice {
        val notice = AnchorArea.Notice()
        notice.lnId = "9" + area.notices.size
        notice.uid = uid
        notice.title = title
        notice.livingTime = "2099年1月2日10时30分"
        area.notices.add(notice)
        return notice
    }

    @Test
    fun goodsPicker() {
        val server = login(10001)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AnchorGoodsListActivity2::class.java)
                .putIntegerArrayListExtra(AnchorGoodsListActivity2.oldStoreGoodsIdListKey, arrayListOf())
                .putIntegerArrayListExtra(AnchorGoodsListActivity2.oldMallGoodsIdListKey, arrayListOf(2001))
        val activity = Robolectric.buildActivity(AnchorGoodsListActivity2::class.java, intent).setup().get()
        val goodsView = activity.findViewById<AnchorRoomUnImportedGoodsView>(R.id.view_goods)!!
        val store = goodsView.mRecyclerViews[0]
        val mall = goodsView.mRecyclerViews[1]
        NetworkTestSupport.awaitMain("store goods") { (store.adapter?.itemCount ?: 0) > 1 }
        NetworkTestSupport.awaitMain("mall goods") { (mall.adapter?.itemCount ?: 0) > 1 }
        assertEquals("店铺商品", store.title)
        // The mall id chosen before is selected again; picking a store item adds to it.
        assertTrue(mall.mSelectItems.contains(2001))
        layout(activity.window.decorView)
        store.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, store.mSelectItems.size)
        activity.findViewById<View>(R.id.tv_import_goods)!!.performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(arrayListOf(2001), result.getIntegerArrayListExtra(AnchorGoodsListActivity2.newMallGoodsIdListKey))
        assertEquals(1, result.getIntegerArrayListExtra(AnchorGoodsListActivity2.newStoreGoodsIdListKey)!!.size)
        server.stop()
    }

    @Test
    fun noticeListAndDetail() {
        val server = login(20002)
        val area = server.area(AnchorArea::class.java)
        val notice = notice(area, 20002, "周末上新直播")
        val list = Robolectric.buildActivity(LiveNoticeListActivity::class.java).setup().resume().get()
        layout(list.window.decorView)
        NetworkTestSupport.awaitMain("notice list") {
            val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
            (recycler?.adapter?.itemCount ?: 0) > 0
        }
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(LiveNoticeDetailActivity::class.java,
                Intent(app, LiveNoticeDetailActivity::class.java).putExtra("uid", "20002").putExtra("ln_id", notice.lnId).putExtra("id", notice.lnId))
                .setup().get()
        NetworkTestSupport.awaitMain("notice detail") { detail.findViewById<TextView>(R.id.tv_title)!!.text.isNotEmpty() }
        assertEquals("周末上新直播", detail.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        server.stop()
    }

    @Test
    fun createNoticePicksTime() {
        val server = login(20002)
        val activity = Robolectric.buildActivity(CreateNoticeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_pre_live_time)!!.performClick()
        NetworkTestSupport.awaitMain("time picker") { activity.datePicker != null && activity.datePicker.isShowing }
        activity.datePicker.returnData()
        activity.datePicker.dismiss()
        assertTrue(activity.selectedTime!!.startsWith(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString() + "年"))
        assertTrue(activity.preLiveTimeView.text.toString().contains(":"))
        server.stop()
    }

    @Test
    fun prepareRoomShowsGoodsCount() {
        val server = login(10001)
        val activity = Robolectric.buildActivity(PrepareRoomActivity::class.java).setup().get()
        assertEquals("已添加0件宝贝", activity.findViewById<TextView>(R.id.tv_add_goods_count)!!.text.toString())
        server.stop()
    }

    @Test
    fun liveEndFigures() {
        val server = login(10001)
        val replay = server.area(AnchorArea::class.java).endLive("live-1", 10001, "今晚直播", "")
        replay.uniqueVisits = 12
        replay.likeNums = 30
        replay.orderNum = 3
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LiveEndActivity::class.java,
                Intent(app, LiveEndActivity::class.java).putExtra("live_id", "live-1")).setup().get()
        NetworkTestSupport.awaitMain("figures") { activity.findViewById<TextView>(R.id.live_end_people_num)!!.text.toString() == "12" }
        assertEquals("3", activity.findViewById<TextView>(R.id.live_end_order)!!.text.toString())
        server.stop()
    }

    @Test
    fun anchorRoomPrepareAndClose() {
        val server = login(10001)
        val app = RuntimeEnvironment.getApplication()
        NewConnectionComponent().beforeAppCreate(app)
        PubChatsComponent().beforeAppCreate(app)
        RoomComponent().beforeAppCreate(app)
        LiveSdkComponent().beforeAppCreate(app)
        StreamComponent().beforeAppCreate(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val entity = PrepareLiveEntity<Any?>()
        entity.live_id = "live-2"
        entity.publish_addr = "rtmp://127.0.0.1/live/live-2"
        val intent = Intent(app, AnchorRoomActivity::class.java)
                .putExtra(AnchorRoomActivity.EXTRA_LIVE_ENTITY, entity)
                .putExtra(AnchorRoomActivity.EXTRA_ROOM_COVER, "http://127.0.0.1/cover.png")
                .putExtra(AnchorRoomActivity.EXTRA_ROOM_TITLE, "今晚直播")
        val activity = Robolectric.buildActivity(AnchorRoomActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        layout(activity.window.decorView)
        val prepare = activity.findViewById<View>(R.id.view_prepare)!!
        assertTrue(prepare.parent != null)
        // While the prepare view is up, closing leaves the room at once.
        activity.findViewById<View>(R.id.close_room)!!.performClick()
        assertTrue(activity.isFinishing)
        server.stop()
    }
}
