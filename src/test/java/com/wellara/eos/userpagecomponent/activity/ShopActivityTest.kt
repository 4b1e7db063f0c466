/*
 * Opens ShopActivity for another user's shop and for the logged-in user's own, driving it against
 * MallArea and UserPageArea. shop builds the activity and waits for goods beyond the header row,
 * row scrolls the list until a position is bound and returns its view, and started drains every
 * intent the app has started so far. The other-user test covers the header, paging by
 * MallArea.PAGE_SIZE, follow and unfollow, the goods detail page and the chat; the own-shop test
 * removes an imported goods through the confirm dialog.
 */
package com.wellara.eos.userpagecomponent.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import backend.MallArea
import backend.UserPageArea
import com.quavatro.ingkee.base.ui.R as DialogR
import com.wellara.eos.R
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.wellara.eos.userpagecomponent.entity.ShopItem
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestSupport

/**
 * A user's shop (stubs/backend MallArea and UserPageArea): another user's shop with follow, goods
 * detail and contact, and the own shop, where imported goods can be taken out.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShopActivityTest {

    private fun shop(uid: Long): ShopActivity {
        val intent = Intent(AppTestSupport.app(), ShopActivity::class.java).putExtra("uid", uid)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, intent).setup().get()
        // Position 0 is the header, so a size above 1 means goods have arrived; data may still be
        // null before the first load.
        AppTestSupport.awaitMain("the shop of $uid") { (shop.adapter?.data?.size ?: 0) > 1 }
        return shop
    }

    private fun row(shop: ShopActivity, position: Int): View {
        val list = shop.findViewById<RecyclerView>(R.id.rv_shop)
        list.scrollToPosition(position)
        // Binding is posted to the paused looper, so the wait polls until the holder exists.
        AppTestSupport.awaitMain("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * generateSequence stops at the first null, so this empties Robolectric's queue of started
     * intents; a call whose result is ignored just clears earlier starts.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(AppTestSupport.app()).nextStartedActivity }.toList()

    @Test
    fun otherUsersShop() {
        val viewer = AppTestSupport.loginAs("13800009101")
        val shop = shop(10001)
        val header = row(shop, 0)
        assertEquals("优选好物店主", header.findViewById<TextView>(R.id.tv_user_nick).text.toString())
        assertEquals("优选好物店", header.findViewById<TextView>(R.id.tv_shop_name).text.toString())
        assertEquals(MallArea.PAGE_SIZE, shop.adapter!!.data.count { it is ShopGoodsEntity.ShopGoodsItem })
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.ll_shop_bottom).visibility)
        // Paging: the last rows ask for the next page.
        row(shop, shop.adapter!!.data.size - 1)
        shop.findViewById<RecyclerView>(R.id.rv_shop).smoothScrollBy(0, 200)
        AppTestSupport.awaitMain("the second goods page") { shop.adapter!!.data.count { it is ShopGoodsEntity.ShopGoodsItem } == 2 * MallArea.PAGE_SIZE }
        // Follow, then unfollow.
        val follows = AppTestSupport.backend.area(UserPageArea::class.java).followingOf(viewer)
        val follow = shop.findViewById<TextView>(R.id.tv_shop_follow)
        follow.performClick()
        AppTestSupport.awaitMain("the follow") { follow.text == "已关注" }
        assertTrue(follows.contains(10001L))
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        follow.performClick()
        AppTestSupport.awaitMain("the unfollow") { follow.text == "关注" }
        assertFalse(follows.contains(10001L))
        // A goods row opens its detail page; contact opens the chat with the owner.
        started()
        row(shop, 1).performClick()
        val goodsId = (shop.adapter!!.data[1] as ShopGoodsEntity.ShopGoodsItem).goodsId
        val detail = started().single()
        assertEquals(WebViewActivity::class.java.name, detail.component!!.className)
        // The goods id is only checked as text within the extras' string form.
        assertTrue(detail.extras.toString().contains("goods_id=$goodsId"))
        shop.findViewById<View>(R.id.tv_shop_contact).performClick()
        // The chat may start after an asynchronous step, so the queue is drained repeatedly until
        // an ImChatActivity intent appears.
        AppTestSupport.awaitMain("the chat") { started().any { it.component!!.className == ImChatActivity::class.java.name } }
    }

    @Test
    fun ownShopDeletesImportedGoods() {
        val uid = AppTestSupport.loginAs("13800009102")
        val imports = AppTestSupport.backend.area(MallArea::class.java).importsOf(uid)
        imports.add("1001")
        val shop = shop(uid)
        // In the own shop the bottom bar with follow and contact is hidden.
        assertEquals(View.GONE, shop.findViewById<View>(R.id.ll_shop_bottom).visibility)
        val delete = row(shop, 1).findViewById<View>(R.id.tv_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        // The delete asks for confirmation first; the backend's import list empties only after the
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(DialogR.id.confirm_dialog_confirm).performClick()
        AppTestSupport.awaitMain("the delete") { imports.isEmpty() }
        // With its only import removed, the row at position 1 is expected to be a ShopItem whose
        // type is 3.
        assertEquals(3, (shop.adapter!!.data[1] as ShopItem).type)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
}
