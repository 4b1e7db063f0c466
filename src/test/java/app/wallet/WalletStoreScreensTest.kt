/*
 * Drives the wallet, withdrawal, bank-card, store-application and ID-camera screens under
 * Robolectric with a paused main looper. Every test except camera starts with login(), which
 * brings up the backend and a signed-in user. The tests then build activities, set fields, click
 * views and wait with NetworkTestSupport.awaitMain for server answers. Each test asserts both what
 * the screen shows and what the backend's areas recorded, then stops the server it started.
 */
package app.wallet

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.login.LoginViewModel
import app.init.AppInitializer
import backend.WalletStoreArea
import base.atom.AtomManager
import com.wellara.eos.R
import com.wellara.eos.basecomponent.login.EOSLoginComponent
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dorrorio.DorroRio
import com.wellara.eos.dorrorio.wallet.WalletActivity
import com.wellara.eos.dorrorio.wallet.WalletBillItem
import com.wellara.eos.dorrorio.wallet.WalletHeaderEntity
import android.support.v4.content.LocalBroadcastManager
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity
import com.wellara.eos.storeaptitudecomponent.StoreAptitudeComponent
import network.NetworkTestSupport
import testsupport.AppTestSupport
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
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.graphics.Bitmap
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.wellara.ztt.wxapi.WXPayEntryActivity
import app.address.callback.AddressSelectorFragment
import app.fill.info.FillCardFragment
import app.fill.info.FillStoreFragment
import app.live.aptitude.AptitudeStateFragment
import app.live.aptitude.AptitudeViewModelFragment
import backend.UserPageArea
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity
import com.wellara.eos.dorrorio.bankcard.ChooseBankActivity
import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
/**
 * The wallet, withdrawal, bank-card, store-application and ID-camera screens against the backend
 * replacement (stubs/backend/WalletStoreArea), the way a signed-in user goes through them.
 */
class WalletStoreScreensTest {

    /**
     * Prepares a signed-in app for the given uid. It starts the backend, runs each component's
     * beforeAppCreate before AppInitializer.init3, and drains the main looper. It then opens a
     * server session and passes its id with the uid to AtomManager and LoginViewModel. It returns
     * the server so the caller can read its areas and stop it.
     */
    private fun login(uid: Long): backend.BackendServer {
        val app = RuntimeEnvironment.getApplication()
        val server = NetworkTestSupport.startBackend(app)
        EOSLoginComponent().beforeAppCreate(app)
        DorroRio().beforeAppCreate(app)
        StoreAptitudeComponent().beforeAppCreate(app)
        // Robolectric gives the app no native library folder; Fresco's SoLoader needs one to start.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        AppInitializer.init3(app)
        // The looper is paused, so work that init3 posted runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        val sid = server.sessions.open(uid)
        AtomManager.getInstance().edit().setUser(uid.toString(), sid).apply()
        val user = UserModel()
        user.uid = uid
        // LiveData.setValue must run on the main thread, and that is the thread this Robolectric
        // test runs on.
        LoginViewModel.getInstance().userLiveData.value = user
        return server
    }

    /**
     * Measures and lays out the view tree at an exact 720 by 1280, so the views have real bounds
     * before the test reads them.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    /**
     * For uid 10001 with the shop flag set, the page is titled as the shop wallet and shows a
     * balance of 268.50 with a first bill of +268.50.
     */
    @Test
    fun shopWallet() {
        val server = login(10001)
        val activity = Robolectric.buildActivity(WalletActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java).putExtra("key_arg_is_shop", true)).setup().get()
        // The wait is for at least two list items, the header plus one bill, before anything is
        // read.
        NetworkTestSupport.awaitMain("wallet") { (activity.adapter?.data?.size ?: 0) >= 2 }
        layout(activity.window.decorView)
        val balance = activity.findViewById<TextView>(R.id.tv_balance_amount)!!
        assertEquals("+268.50", activity.findViewById<TextView>(R.id.tv_amount)!!.text.toString())
        assertEquals("268.50", balance.text.toString())
        assertEquals("店铺钱包", activity.findViewById<TextView>(R.id.page_title)!!.text.toString())
        // A refresh (as after a withdrawal) shows the list again from its first page.
        server.area(WalletStoreArea::class.java).income(10001, true, "新订单", 5f)
        // The size is taken before the refresh. Reloading from the first page must add exactly the
        // one new bill, rather than append a second copy, and must keep a single header.
        val size = activity.adapter!!.data.size
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(WalletActivity.ACTION_REFRESH))
        // The new bill is expected at index 1, right after the header, so the newest bill comes
        // first.
        NetworkTestSupport.awaitMain("the refreshed wallet") { (activity.adapter!!.data.getOrNull(1) as? WalletBillItem)?.title == "新订单" }
        assertEquals(size + 1, activity.adapter!!.data.size)
        assertEquals(1, activity.adapter!!.data.count { it is WalletHeaderEntity })
        server.stop()
    }

    /**
     * Withdraws 10.15 from uid 10001's personal wallet (shop flag false, withdraw type 0). The
     * backend must record a bill with order_type 3, the screen must close with the success toast,
     * and the balance must end at 26.65.
     */
    @Test
    fun withdraw() {
        val server = login(10001)
        val area = server.area(WalletStoreArea::class.java)
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("key_arg_is_shop", false).putExtra("key_arg_withdraw_type", 0)).setup().resume().get()
        // The amount field is filled only after the available amount has loaded from the server.
        NetworkTestSupport.awaitMain("amount") { activity.availableAmount > 0f }
        // Marks a card as bound directly, without going through the bank-card screens.
        activity.mHasBind = true
        activity.mEtWithdrewAmount!!.setText("10.15")
        activity.mTvWithdraw!!.performClick()
        // A collection while the request is out (the payment layer holds its listeners weakly) doesn't lose the withdrawal.
        System.gc()
        NetworkTestSupport.awaitMain("withdraw") { area.account(10001, false).bills.any { it.order_type == 3 } }
        NetworkTestSupport.awaitMain("result") { activity.isFinishing }
        assertEquals("提现申请发起成功", ShadowToast.getTextOfLatestToast())
        // The 0.001 tolerance absorbs float rounding in the stored balance.
        assertEquals(26.65f, area.account(10001, false).balance, 0.001f)
        server.stop()
    }

    /**
     * uid 30003 is not in the backend's certified set, so tapping start after ticking the
     * agreement ends in the not-certified toast.
     */
    @Test
    fun aptitudePending() {
        val server = login(30003)
        val activity = Robolectric.buildActivity(AptitudeActivity::class.java).setup().get()
        NetworkTestSupport.awaitMain("start apply") { activity.findViewById<View>(R.id.apply_start_btn) != null }
        val box = activity.findViewById<android.widget.CheckBox>(R.id.store_apply_read)
        // Ticking the read-agreement box is what enables the start button checked next.
        box!!.performClick()
        assertTrue(activity.findViewById<View>(R.id.apply_start_btn)!!.isEnabled)
        activity.findViewById<View>(R.id.apply_start_btn)!!.performClick()
        NetworkTestSupport.awaitMain("cert toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("你还没进行实名认证", ShadowToast.getTextOfLatestToast())
        server.stop()
    }

    /**
     * Binds a card for uid 40004. The test first checks that the bank list loads, then enters the
     * number, bank and region and submits. The backend must then hold the card under the key
     * "40004:2" with the entered number and bank.
     */
    @Test
    fun bankCard() {
        val server = login(40004)
        val area = server.area(WalletStoreArea::class.java)
        val app = RuntimeEnvironment.getApplication()
        val choose = Robolectric.buildActivity(ChooseBankActivity::class.java).setup().get()
        NetworkTestSupport.awaitMain("banks") { (choose.mAdapter?.data?.size ?: 0) > 0 }
        assertTrue(choose.mAdapter!!.data.contains("招商银行"))
        val activity = Robolectric.buildActivity(AddBankCardActivity::class.java,
                Intent(app, AddBankCardActivity::class.java).putExtra("key_arg_is_shop", false)).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.et_card_num)!!.setText("6222020202020202020")
        // view1 opens the bank chooser. Its result is delivered below by hand, as if the user had
        // chosen the bank there.
        activity.findViewById<View>(R.id.view1)!!.performClick()
        shadowOf(activity).receiveResult(Intent(activity, ChooseBankActivity::class.java), Activity.RESULT_OK, Intent().putExtra("bank_name", "招商银行"))
        activity.findViewById<View>(R.id.view2)!!.performClick()
        // Idling lets the picker fragment's transaction commit, so the lookup by tag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("AddBankCardActivity") as AddressSelectorFragment
        NetworkTestSupport.awaitMain("provinces") { picker.provinces != null }
        // Each item click loads the next level. The province index leads to currentLevel 1, city 0
        // leads to 2, and district 1 completes the region, shown as the three names joined by
        // spaces.
        picker.onItemClick(null, null, picker.provinces.indexOf("浙江省"))
        NetworkTestSupport.awaitMain("cities") { picker.currentLevel == 1 }
        picker.onItemClick(null, null, 0)
        NetworkTestSupport.awaitMain("districts") { picker.currentLevel == 2 }
        picker.onItemClick(null, null, 1)
        NetworkTestSupport.awaitMain("region") { activity.mAddressModel != null }
        assertEquals("浙江省 杭州市 西湖区", activity.findViewById<TextView>(R.id.tv_card_region)!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.tv_next)!!.isEnabled)
        activity.findViewById<View>(R.id.tv_next)!!.performClick()
        NetworkTestSupport.awaitMain("bound") { activity.isFinishing }
        assertEquals("6222020202020202020", area.cards["40004:2"]?.cardNum)
        assertEquals("招商银行", area.cards["40004:2"]?.bankName)
        server.stop()
    }

    /**
     * Takes the certified uid 50005 through both application forms until the application is under
     * review. A reopened screen then pays the deposit, first without WeChat installed and then
     * with a fake WeChat that answers cancel and then success.
     */
    @Test
    fun aptitudeApplyAndPay() {
        val server = login(50005)
        server.area(UserPageArea::class.java).certified.add(50005L)
        val area = server.area(WalletStoreArea::class.java)
        val activity = Robolectric.buildActivity(AptitudeActivity::class.java).setup().get()
        NetworkTestSupport.awaitMain("start apply") { activity.findViewById<View>(R.id.apply_start_btn) != null }
        activity.findViewById<View>(R.id.store_apply_read)!!.performClick()
        activity.findViewById<View>(R.id.apply_start_btn)!!.performClick()
        NetworkTestSupport.awaitMain("fill card") { activity.findViewById<View>(R.id.fragment_fill_card_next) != null }
        activity.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item1)!!.setContent("张三")
        activity.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item2)!!.setContent("11010119900307123X")
        // The card form is the first child of the first top-level fragment. The image URLs are set
        // on its view model because no photo is taken or uploaded here.
        val card = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as FillCardFragment
        card.viewModel.shopNameLiveData.value = "http://x/front.jpg"
        card.viewModel.idBackLiveData.value = "http://x/back.jpg"
        activity.findViewById<View>(R.id.fragment_fill_card_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        NetworkTestSupport.awaitMain("fill store") { activity.findViewById<View>(R.id.fragment_fill_store_next) != null }
        activity.findViewById<FillInformationItemView>(R.id.fill_information_store_name)!!.setContent("小张的店")
        activity.findViewById<FillInformationItemView>(R.id.fill_information_store_phone)!!.setContent("13800000000")
        activity.findViewById<FillInformationItemView>(R.id.fill_information_store_email)!!.setContent("z@x.cn")
        activity.findViewById<FillInformationItemView>(R.id.fill_information_store_area)!!.setContent("浙江省 杭州市 西湖区")
        activity.findViewById<android.widget.EditText>(R.id.fill_information_store_detail_area)!!.setText("文三路1号")
        val store = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as FillStoreFragment
        // The area id and the category ids are set on the fragment directly, next to the visible
        // fields filled above.
        store.areaId = 330102
        store.categoryIds.append("1,2")
        activity.findViewById<View>(R.id.fragment_fill_store_next)!!.performClick()
        NetworkTestSupport.awaitMain("reviewing") { activity.supportFragmentManager.fragments.firstOrNull() is AptitudeStateFragment }
        assertEquals("审核中", activity.findViewById<TextView>(R.id.aptitude_state_title)!!.text.toString())
        // A new AptitudeActivity loads the application state again, and this time it must land on
        // the payment fragment instead of the review state.
        val again = Robolectric.buildActivity(AptitudeActivity::class.java).setup().get()
        NetworkTestSupport.awaitMain("payment") { again.supportFragmentManager.fragments.firstOrNull() is AptitudeViewModelFragment }
        again.findViewById<View>(R.id.aptitude_state_btn)!!.performClick()
        NetworkTestSupport.awaitMain("deposit") { area.deposits.isNotEmpty() }
        NetworkTestSupport.awaitMain("pay answer") { ShadowToast.showedToast("支付失败") }
        // Without the WeChat app nothing pays: the deposit stays unpaid and the store stays unopened.
        assertEquals(1, area.deposits.values.first().status)
        // Status 1 is the unpaid deposit status asserted here and again at the end. The
        // application keeps the approved status because no payment succeeded.
        assertEquals(WalletStoreArea.STATUS_APPROVED, area.application(50005).status)

        // With WeChat on the phone the bond goes to WeChat, which answers at <the app's package>.wxapi.WXPayEntryActivity.
        val app = RuntimeEnvironment.getApplication()
        // The fake WeChat uses the same package name in its PackageInfo and its ApplicationInfo.
        val wechat = PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = ApplicationInfo().also { it.packageName = "com.tencent.mm" } }
        // WeChat names its payment screen in its meta-data, and the SDK checks its certificate before it hands WeChat a payment.
        wechat.applicationInfo.metaData = Bundle().also { it.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.EntryActivity") }
        // The signature is read by reflection from the SDK's own private constant, so the SDK's
        // certificate check accepts the fake package.
        wechat.signatures = arrayOf(Signature(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String))
        shadowOf(app.packageManager).installPackage(wechat)
        // Counts the payment-detail queries the backend has received, which shows whether the app
        // asked the server after WeChat's answer.
        val checks = { server.requests.count { it.path == "/api/EOS_PAYMENT_DETAIL_GET" } }
        // Plays one round trip with WeChat. It taps pay, finds the intent sent to WeChat and
        // rebuilds the PayReq from it. It then sends a PayResp with the given code back through
        // the SDK's own MMessageActV2 channel and runs the entry activity that receives it.
        fun wechatAnswers(errCode: Int) {
            // Clears earlier toasts, so each round waits only on the toast this round produces.
            ShadowToast.reset()
            again.findViewById<View>(R.id.aptitude_state_btn)!!.performClick()
            // Collecting right after the tap checks that the pending payment survives while only
            // weak references hold it.
            System.gc()
            var request: Intent? = null
            NetworkTestSupport.awaitMain("the payment in WeChat") {
                // Drains the started activities until one targets WeChat, and keeps an earlier
                // find if a later poll returns none.
                request = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } ?: request
                request != null
            }
            assertEquals("com.wellara.ztt", request!!.getStringExtra(ConstantsAPI.APP_PACKAGE))
            val req = PayReq().also { it.fromBundle(request!!.extras) }
            System.gc()
            // The response echoes the request's extData and prepayId, so the app can match it to
            // its pending payment.
            val resp = PayResp().also { it.errCode = errCode; it.extData = req.extData; it.prepayId = req.prepayId }
            val answer = MMessageActV2.Args()
            answer.targetPkgName = request!!.getStringExtra(ConstantsAPI.APP_PACKAGE)
            answer.targetClassName = answer.targetPkgName + ".wxapi.WXPayEntryActivity"
            answer.bundle = Bundle().also { resp.toBundle(it); it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG) }
            // Sent from a context of the WeChat package, so the answer appears to come from
            // WeChat.
            assertTrue(MMessageActV2.send(app.createPackageContext("com.tencent.mm", 0), answer))
            val entryIntent = shadowOf(app).nextStartedActivity
            // The intent the SDK started must resolve to the app's own WXPayEntryActivity.
            assertEquals(WXPayEntryActivity::class.java.name, app.packageManager.resolveActivity(entryIntent, 0)!!.activityInfo.name)
            // The entry activity hands the response on and finishes within setup.
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, entryIntent).setup().get().isFinishing)
        }
        // Cancelled in WeChat: the payment fails at once. Paid: PayManager asks the server, which never reports the bond as paid.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        NetworkTestSupport.awaitMain("the cancelled payment") { ShadowToast.showedToast("支付失败") }
        // Zero queries, because a cancel fails the payment without asking the server.
        assertEquals(0, checks())
        wechatAnswers(BaseResp.ErrCode.ERR_OK)
        AppTestSupport.awaitMain("the server's answer") { ShadowToast.showedToast("支付失败") }
        // Four queries are sent after the OK answer. The backend never reports the bond as paid,
        // so the app ends with the failure toast.
        assertEquals(4, checks())
        assertTrue(area.deposits.values.all { it.status == 1 })
        server.stop()
    }

    @Test
    fun camera() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("take_type", 1)).setup().get()
        activity.onFrameBitmap(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888))
        // Runs the work that the frame callback posted to the paused main looper before the result
        // is confirmed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.camera_result_ok)!!.performClick()
        assertEquals(17, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent!!.getStringExtra("image_path")!!.endsWith("idCardFrontCrop.jpg"))
        assertTrue(activity.isFinishing)
    }
}
