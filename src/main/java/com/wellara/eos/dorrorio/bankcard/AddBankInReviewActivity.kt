/*
 * Shows the bank card review screen from layout activity_bankcard_review. start does nothing for a
 * null context and otherwise launches it through ContextUtils.startActivitySafely. onCreate styles
 * the status bar and wires tv_back to a FinishClickListener.
 */
package com.wellara.eos.dorrorio.bankcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import pay.input.FinishClickListener
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import com.wellara.eos.dorrorio.R

class AddBankInReviewActivity : BaseActivity() {

    companion object {
    	fun start(context: Context?) {
    		context ?: return
    		val intent = Intent(context, AddBankInReviewActivity::class.java)
    		ContextUtils.startActivitySafely(context, intent)
    	}
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bankcard_review
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, true, true)
        findViewById<View>(R.id.tv_back).setOnClickListener(FinishClickListener(this))
    }
}
