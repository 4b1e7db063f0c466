/*
 * Opens MainActivity on its mine tab and checks MineFragment's header and child pages against
 * UserPageArea, WalletStoreArea and AnchorArea. mine builds the activity with the tab extra, keeps
 * its controller so down can tear it down, and waits until the fragment has added a child page.
 * open drains earlier starts, lets the click gap pass, taps and returns the next started intent,
 * so each check sees only the screen its own tap opened. The tests cover an anchor's header,
 * figures and entries, switching to store mode once the store is open, and a logged-out user sent
 * to login.
 */
package com.wellara.eos.userpagecomponent.fragment

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.login.LoginViewModel
import app.share.wx.DialogHelper
import app.userpage.mine.MineAnchorFragment
import app.userpage.mine.MineStoreFragment
import backend.AnchorArea
import backend.UserPageArea
import backend.WalletStoreArea
import com.wellara.eos.MainActivity
import com.wellara.eos.R
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.dorrorio.wallet.WalletActivity
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import testsupport.AppTestSupport

/**
 * The mine tab of the main screen (the header and its entries, the anchor and store pages) against
 * the backend replacement (UserPageArea, WalletStoreArea, AnchorArea).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MineFragmentTest {

    /**
     * Stays null when a test never calls mine, which the null-safe calls in down allow for.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun down() {
        main?.pause()?.stop()?.destroy()
    }

    private fun mine(): MineFragment {
        val intent = Intent(AppTestSupport.app(), MainActivity::class.java).putExtra(MainActivity.pnameExtra, "mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { this.main = it }.get()
        // The tab name passed as the extra is also the tag the fragment is found under.
        val mine = main.supportFragmentManager.findFragmentByTag("mine") as MineFragment
        // The child anchor or store page is added asynchronously, so its presence is awaited
        // before any check.
        AppTestSupport.awaitMain("the mine page") { mine.childFragmentManager.fragments.isNotEmpty() }
        return mine
    }

    private fun text(mine: MineFragment, id: Int) = mine.requireView().findViewById<TextView>(id).text.toString()

    /** Taps [view] and returns the screen it opens (taps are 500 ms apart, as ViolentClickListener asks). */
    private fun open(view: View): Intent {
        // count() forces the sequence, draining leftover intents so an earlier start cannot be
        // mistaken for this tap's.
        generateSequence { shadowOf(AppTestSupport.app()).nextStartedActivity }.count()
        AppTestSupport.idle(600)
        view.performClick()
        // Lets the click's posted work run so that its startActivity is recorded.
        AppTestSupport.idle(300)
        return shadowOf(AppTestSupport.app()).nextStartedActivity
    }

    /**
     * component!! fails when the tap started an implicit intent or nothing at all.
     */
    private fun opens(view: View) = open(view).component!!.className

    @Test
    fun anchorHeaderDashboardAndEntries() {
        val uid = AppTestSupport.loginAs("13800009201")
        val users = AppTestSupport.backend.area(UserPageArea::class.java)
        // Certification makes the real-name badge visible, and one follower from 10001 makes the
        // fans count "1".
        users.certified.add(uid)
        users.followingOf(10001L).add(uid)
        val notice = AnchorArea.Notice()
        notice.lnId = "9201"
        notice.uid = uid
        notice.title = "周末专场"
        notice.cover = ""
        notice.preImage = ""
        notice.livingTime = "2030年1月1日20时0分"
        // Inserted at index 0 so this notice is the one the card shows.
        AppTestSupport.backend.area(AnchorArea::class.java).notices.add(0, notice)
        AppTestSupport.backend.area(WalletStoreArea::class.java).income(uid, false, "推广佣金", 12.5f)
        val mine = mine()
        val view = mine.requireView()
        assertEquals(users.profile(uid).nick, text(mine, R.id.activity_mine_nick))
        assertTrue(text(mine, R.id.activity_mine_id).contains(uid.toString()))
        assertEquals("1", text(mine, R.id.activity_mine_fans))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.activity_mine_real_name_status).visibility)
        assertEquals("申请入驻", text(mine, R.id.activity_mine_store_status))
        // The anchor page: figures, the live notice card, tools, notices, wallet, share.
        val anchor = mine.childFragmentManager.fragments.single() as MineAnchorFragment
        val page = anchor.requireView()
        // The 12.5 income is shown with two decimals as "12.50".
        assertEquals("12.50", page.findViewById<TextView>(R.id.mine_anchor_account_content).text.toString())
        assertEquals("周末专场", page.findViewById<TextView>(R.id.tv_notice_title).text.toString())
        val tools = page.findViewById<RecyclerView>(R.id.mine_anchor_util)
        AppTestSupport.awaitMain("the tools") { tools.findViewHolderForAdapterPosition(0) != null }
        assertEquals(ShopActivity::class.java.name, opens(tools.findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(LiveNoticeListActivity::class.java.name, opens(page.findViewById(R.id.tv_list)))
        // The notice card passes its lnId as the ln_id extra.
        assertEquals("9201", open(page.findViewById(R.id.mine_live_notice)).getStringExtra("ln_id"))
        assertEquals(WalletActivity::class.java.name, opens(page.findViewById(R.id.mine_anchor_money)))
        // Sharing opens a dialog rather than a screen, so the tap is made directly after the click
        // gap and the DialogHelper is looked up under the tag "TAG".
        AppTestSupport.idle(600)
        page.findViewById<View>(R.id.tv_share_notice).performClick()
        AppTestSupport.idle(100)
        assertTrue(anchor.fragmentManager!!.findFragmentByTag("TAG") is DialogHelper)
        // The header's entries.
        assertEquals(PrepareRoomActivity::class.java.name, opens(view.findViewById(R.id.activity_mine_createlive)))
        assertEquals(ProfileEditActivity::class.java.name, opens(view.findViewById(R.id.activity_mine_avatar)))
        // Fans open the relation list with relation_type 1 and the follow entry with 0, the values
        // RelationListActivity is started with in UserPagesTest.
        assertEquals(1, open(view.findViewById(R.id.activity_mine_fans)).getIntExtra("relation_type", -1))
        assertEquals(0, open(view.findViewById(R.id.activity_mine_follow_title)).getIntExtra("relation_type", -1))
        // Settings starts for a result, so it is read from the activity's shadow rather than the
        // app's queue that open reads.
        val settings = shadowOf(mine.activity!!)
        AppTestSupport.idle(600)
        view.findViewById<View>(R.id.activity_mine_setting).performClick()
        assertEquals(SettingsActivity::class.java.name, settings.nextStartedActivityForResult.intent.component!!.className)
        // A store that is not open yet: the entry starts the store application.
        assertEquals(AptitudeActivity::class.java.name, opens(view.findViewById(R.id.activity_mine_store_status)))
    }

    @Test
    fun storeModeSwitch() {
        val uid = AppTestSupport.loginAs("13800009202")
        AppTestSupport.backend.area(UserPageArea::class.java).certified.add(uid)
        val wallets = AppTestSupport.backend.area(WalletStoreArea::class.java)
        // An open store application turns the entry into a switch to store mode instead of the
        // application.
        wallets.application(uid).status = WalletStoreArea.STATUS_OPEN
        wallets.income(uid, true, "商品订单收入", 30f)
        val mine = mine()
        assertEquals("切换到店铺", text(mine, R.id.activity_mine_store_status))
        AppTestSupport.idle(600)
        mine.requireView().findViewById<View>(R.id.activity_mine_store_status).performClick()
        AppTestSupport.awaitMain("the store page") { mine.childFragmentManager.fragments.any { it is MineStoreFragment && it.isVisible } }
        assertEquals("切换到主播", text(mine, R.id.activity_mine_store_status))
        // Store mode hides the fans figure yet keeps its space, and removes the create-live entry
        // altogether.
        assertEquals(View.INVISIBLE, mine.requireView().findViewById<View>(R.id.activity_mine_fans).visibility)
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.activity_mine_createlive).visibility)
        val store = mine.childFragmentManager.fragments.first { it is MineStoreFragment }.view!!
        // The 30 of store income shows as "30.00", and the single store income is expected as "1"
        // in the third figure.
        assertEquals("30.00", store.findViewById<TextView>(R.id.mine_store_account_content).text.toString())
        assertEquals("1", store.findViewById<TextView>(R.id.mine_store_account_3_account).text.toString())
        val cashOut = open(store.findViewById(R.id.mine_store_account_cash_out_btn))
        assertEquals(WalletActivity::class.java.name, cashOut.component!!.className)
        // The wallet opened from the store page carries key_arg_is_shop as true.
        assertEquals(true, cashOut.getBooleanExtra("key_arg_is_shop", false))
    }

    @Test
    fun loggedOutUserGoesToLogin() {
        AppTestSupport.loginAs("13800009203")
        val mine = mine()
        // Logs out after the page is built, so the taps below must check the login state when
        // tapped rather than when the page was built.
        LoginViewModel.getInstance().logout()
        AppTestSupport.idle(100)
        // Both the settings and the fans entries must send a logged-out user to
        // WechatLoginActivity.
        assertEquals(WechatLoginActivity::class.java.name, opens(mine.requireView().findViewById(R.id.activity_mine_setting)))
        assertEquals(WechatLoginActivity::class.java.name, opens(mine.requireView().findViewById(R.id.activity_mine_fans)))
    }

    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
}
