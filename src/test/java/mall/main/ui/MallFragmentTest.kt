/*
 * Drives the mall tab of MainActivity against the backend's MallArea. It covers the first feed
 * page, banner links, paging, pull-to-refresh, the import and share buttons of a certified user,
 * and the refresh broadcast. mall builds the main screen, keeps its controller for down, and waits
 * until the feed holds featured goods. holder scrolls a row into view and waits until it is laid
 * out. Tests read the adapter's items and the backend's request log to check both what is shown
 * and what was requested.
 */
package mall.main.ui

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.contract.UriNavigator
import app.share.wx.DialogHelper
import backend.MallArea
import backend.UserPageArea
import com.wellara.eos.MainActivity
import com.wellara.eos.R
import com.wellara.eos.mallComponent.bean.BannerBean
import com.wellara.eos.mallComponent.bean.FeatureGoods
import com.wellara.eos.mallComponent.bean.OtherListBean
import com.wellara.eos.mallComponent.bean.TitleBean
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/**
 * The mall tab of the main screen against the backend replacement (stubs/backend/MallArea).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MallFragmentTest {

    /**
     * Only the latest screen built by mall is kept, so each test builds it at most once.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The main screen observes the app-wide login state: each test's screen goes when it ends. */
    @After
    fun down() {
        main?.pause()?.stop()?.destroy()
    }

    private fun mall(): MallFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.main = it }.get()
        // The mall tab is found by its fragment tag "mall"; the cast throws if that tag holds
        // another fragment type.
        val mall = main.supportFragmentManager.findFragmentByTag("mall") as MallFragment
        AppTestSupport.awaitMain("the mall feed") { mall.adapter.items.any { it is FeatureGoods } }
        return mall
    }

    private fun holder(mall: MallFragment, position: Int): RecyclerView.ViewHolder {
        // A RecyclerView binds only rows near the viewport, so the row is scrolled to first and
        // read only after its holder exists.
        mall.goodsList.scrollToPosition(position)
        AppTestSupport.awaitMain("row $position") { mall.goodsList.findViewHolderForAdapterPosition(position) != null }
        return mall.goodsList.findViewHolderForAdapterPosition(position)!!
    }

    /** Scrolls the list down to its end, which asks for the next page. */
    private fun scrollToEnd(mall: MallFragment) {
        // The size before scrolling is the baseline; the wait ends once the next page has added
        // items.
        val size = mall.adapter.itemCount
        mall.goodsList.smoothScrollToPosition(size - 1)
        AppTestSupport.awaitMain("the next page") { mall.adapter.itemCount > size }
    }

    @Test
    fun feedBannerPagingAndRefresh() {
        AppTestSupport.consent()
        val mall = mall()
        val items = mall.adapter.items
        // The first page is laid out as a banner, a title, then PAGE_SIZE featured goods.
        assertTrue(items[0] is BannerBean)
        assertEquals("优选商品", (items[1] as TitleBean).title)
        assertEquals(MallArea.PAGE_SIZE, items.count { it is FeatureGoods })
        // The banner's first slide opens its scheme through the UriNavigator.
        val slide = holder(mall, 0).itemView.findViewById<View>(R.id.iv_image).parent as View
        // Earlier starts are cleared so that the search below sees only what the banner click
        // started.
        shadowOf(AppTestSupport.app()).clearNextStartedActivities()
        slide.performClick()
        AppTestSupport.idle(200)
        // Other activities may start alongside it, so the sequence reads started intents until it
        // finds ShopActivity; the slide's link carries uid 10001.
        val shop = generateSequence { shadowOf(AppTestSupport.app()).nextStartedActivity }
                .first { it.component?.className == ShopActivity::class.java.name }
        assertEquals(10001L, shop.getLongExtra("uid", 0))
        // Paging: the rest of the featured goods, then the recommended goods in two columns.
        scrollToEnd(mall)
        scrollToEnd(mall)
        val first = items.indexOfFirst { it is OtherListBean.ListBean }
        assertTrue(items[first - 1] is TitleBean)
        val lookup = (mall.goodsList.layoutManager as GridLayoutManager).spanSizeLookup
        // The row two before the first recommended item spans both columns, while each recommended
        // item takes one, so first and first + 1 sit side by side with the same top.
        assertEquals(2, lookup.getSpanSize(first - 2))
        assertEquals(1, lookup.getSpanSize(first))
        val left = holder(mall, first).itemView
        val right = mall.goodsList.findViewHolderForAdapterPosition(first + 1)!!.itemView
        assertEquals(left.top, right.top)
        assertTrue(left.left < right.left)
        // Pull-to-refresh replaces the list with the first page again.
        val requests = AppTestSupport.backend.requests.size
        // Refreshing is switched on as a swipe would do, then onRefresh is called directly on a
        // RefreshListener for the fragment.
        mall.refreshLayout.isRefreshing = true
        RefreshListener(mall).onRefresh()
        AppTestSupport.awaitMain("the refreshed feed") { mall.adapter.items.none { it is OtherListBean.ListBean } }
        // Only requests made after the refresh count here; one must ask EOS_MALL_LIST with last_id
        // 0, which is the first page.
        assertTrue(AppTestSupport.backend.requests.drop(requests).any { it.path.endsWith("EOS_MALL_LIST") && it.param("last_id") == "0" })
        // After 2.5 s of idling, the refresh indicator must be off.
        AppTestSupport.idle(2500)
        assertFalse(mall.refreshLayout.isRefreshing)
    }

    @Test
    fun importAndShareAsAnchor() {
        val uid = AppTestSupport.loginAs("13800009001")
        // Marking the uid as certified and putting a goods owned by it at index 0 makes the user
        // an anchor with their own goods first in the feed.
        AppTestSupport.backend.area(UserPageArea::class.java).certified.add(uid)
        val area = AppTestSupport.backend.area(MallArea::class.java)
        area.goods.add(0, MallArea.Goods("9001", "我的商品", "", "9", "1", uid, true))
        val mall = mall()
        // The import buttons appear only once featureVisible is on.
        AppTestSupport.awaitMain("the import buttons of an anchor") { mall.featureVisible }
        // Own goods are refused with a toast; another merchant's goods are imported.
        val own = mall.adapter.items.indexOfFirst { it is FeatureGoods && it.goods_id == "9001" }
        holder(mall, own).itemView.findViewById<View>(R.id.feature_import_btn).performClick()
        assertEquals("亲，这是您自己上传的宝贝，无需导入", ShadowToast.getTextOfLatestToast())
        // The row after the user's own goods belongs to another merchant, because the own goods
        // was put first in the backend list.
        val other = own + 1
        val button = holder(mall, other).itemView.findViewById<TextView>(R.id.feature_import_btn)
        button.performClick()
        val goodsId = (mall.adapter.items[other] as FeatureGoods).goods_id
        AppTestSupport.awaitMain("the import") { area.importsOf(uid).contains(goodsId) }
        // holder is called inside the wait because a rebind can replace the row's view.
        AppTestSupport.awaitMain("the imported state") { holder(mall, other).itemView.findViewById<TextView>(R.id.feature_import_btn).text == "取消导入" }
        // The refused click on the user's own goods must not have imported it.
        assertFalse(area.importsOf(uid).contains("9001"))
        // Share opens the share sheet for that goods.
        holder(mall, other).itemView.findViewById<View>(R.id.feature_share_btn).performClick()
        AppTestSupport.idle(100)
        // The share sheet is a DialogHelper in the fragment's child fragment manager under the tag
        // "mallFragment".
        assertTrue(mall.childFragmentManager.findFragmentByTag("mallFragment") is DialogHelper)
        // Removes the goods added above, because the whole class shares one backend.
        area.goods.removeAt(0)
    }

    /** The refresh broadcast: type 2 from eos://importgoods sets a status, 1 waits for the next show, 0 refreshes now. */
    @Test
    fun refreshReceiverTypes() {
        AppTestSupport.consent()
        val mall = mall()
        // The second featured goods is used, and the link's importState of 2 becomes its status.
        val goods = mall.adapter.items.filterIsInstance<FeatureGoods>()[1]
        ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(AppTestSupport.app(), "eos://importgoods?goodsid=${goods.goods_id}&importState=2")
        AppTestSupport.idle(100)
        assertEquals("2", goods.status)
        val broadcasts = LocalBroadcastManager.getInstance(AppTestSupport.app())
        val requests = AppTestSupport.backend.requests
        broadcasts.sendBroadcast(Intent(MallFragment.ACTION_REFRESH).putExtra(MallFragment.EXTRA_REFRESH_TYPE, 1))
        // Type 1 fetches nothing yet: it sets refreshOnShow, and the banner request count at this
        // point is the baseline.
        AppTestSupport.idle(1000)
        val before = requests.count { it.path.endsWith("EOS_MALL_BANERR") }
        assertTrue(mall.refreshOnShow)
        // Hiding and then showing the fragment runs the pending refresh, which fetches the banner
        // once and clears refreshOnShow.
        mall.fragmentManager!!.beginTransaction().hide(mall).commitNow()
        mall.fragmentManager!!.beginTransaction().show(mall).commitNow()
        AppTestSupport.awaitMain("the refresh on show") { requests.count { it.path.endsWith("EOS_MALL_BANERR") } == before + 1 }
        assertFalse(mall.refreshOnShow)
        // The type 0 broadcast is sent only after the first refresh has ended and another idle, so
        // its request is counted on its own.
        AppTestSupport.awaitMain("the end of that refresh") { !mall.requestPending }
        AppTestSupport.idle(1000)
        broadcasts.sendBroadcast(Intent(MallFragment.ACTION_REFRESH).putExtra(MallFragment.EXTRA_REFRESH_TYPE, 0))
        // Type 0 fetches the banner again at once, bringing the count to before + 2.
        AppTestSupport.awaitMain("the refresh now") { requests.count { it.path.endsWith("EOS_MALL_BANERR") } == before + 2 }
    }

    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
}
