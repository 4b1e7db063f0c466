/*
 * Lets the user pick a withdrawal method. onCreate sets the status bar and reads isShop from the
 * intent. It then makes the title bar's right text button a wrap-content, coloured link to the
 * history screen and gives each of the two option views a click listener. Every listener is built
 * with this activity, and isShop is public, so the listeners can read the flag the screen was
 * started with. The screen is opened through start, which stores isShop in the intent.
 */
package com.wellara.eos.dorrorio.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.dorrorio.R
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import app.withdraw.ui.OpenHistoryClickListener
import app.withdraw.ui.OpenWithdrawTypeOneListener
import app.withdraw.ui.OpenWithdrawTypeZeroListener
import app.serviceinfo.AppContextHolder
class WithdrawTypeChooseActivity : BaseActivity() {

    var isShop = false

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_withdraw_type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(window, true, true)

        // Defaults to false when the extra is absent.
        isShop = intent.getBooleanExtra(KEY_ARG_IS_SHOP, false)

        val titleBar = findViewById<EosTitleBar>(R.id.title_bar)

        // 获取页面右侧按钮(文字)
        val layoutParams = titleBar.page_right!!.layoutParams
        // Wrap-content lets the button's width follow the length of its text, instead of the width
        // it had before.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The colour is read through the application context from AppContextHolder;
        // Context.getColor(int) needs API level 23 or higher.
        titleBar.page_right!!.setTextColor(AppContextHolder.getAppContext().getColor(R.color.color_F73B62))
        titleBar.page_right!!.setOnClickListener(OpenHistoryClickListener(this))

        // 银行卡
        findViewById<View>(R.id.tv_withdraw_band).setOnClickListener(OpenWithdrawTypeOneListener(this))
        // 微信
        findViewById<View>(R.id.tv_withdraw_wechat).setOnClickListener(OpenWithdrawTypeZeroListener(this))

    }


    companion object {
        const val KEY_ARG_IS_SHOP = "key_arg_is_shop"
        /**
         * Does nothing when context is null; the flag is stored under the same key that onCreate
         * reads.
         */
        fun start(context: Context?, isShop: Boolean) {
            context?.let {
                val intent = Intent(context, WithdrawTypeChooseActivity::class.java)
                intent.putExtra(KEY_ARG_IS_SHOP, isShop)
                ContextUtils.startActivitySafely(context, intent)
            }
        }
    }
}
