/*
 * Shows a scrollable list of banks for the user to pick from. initView gives the RecyclerView a
 * vertical layout and a BankListAdapter, sends item clicks to a ChooseBankItemClickListener, and
 * asks the AddBankCardViewModel for the list. initData sends the view model's bank list result to
 * a BankListObserver bound to this screen.
 */
package com.wellara.eos.dorrorio.bankcard

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import pay.input.BankListObserver
import pay.input.BankListAdapter
import pay.input.ChooseBankItemClickListener
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.dorrorio.R

class ChooseBankActivity : BaseMvvmActivity<AddBankCardViewModel>() {
    var mRvBankList: RecyclerView? = null
    var mAdapter: BankListAdapter? = null

    override fun getViewModelClass(): Class<AddBankCardViewModel> {
        return AddBankCardViewModel::class.java
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
        mRvBankList = findViewById(R.id.rv_bank_list)
        mRvBankList?.run {
            layoutManager = LinearLayoutManager(this@ChooseBankActivity)
        }
        mAdapter = BankListAdapter(this)
        mRvBankList?.apply { adapter = mAdapter }
        mAdapter?.setOnItemClick(ChooseBankItemClickListener(this))
        // Asks for the list with an empty string and 0; nothing is read back here, and the list
        // reaches the screen only through the observer registered in initData.
        viewModel.requestBankList("", 0)
    }

    override fun initData() {
        viewModel.bankInfo.bankListResult.observe(this, BankListObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_bank
    }

    companion object {
        const val KEY_BANK_NAME = "bank_name"

        /**
         * Does nothing when activity is null; otherwise ChooseBankActivity is launched through
         * ContextUtils with requestCode.
         */
        fun start(activity: Activity?, requestCode: Int) {
            activity?.run {
                val i = Intent(this, ChooseBankActivity::class.java)
                ContextUtils.startActivityForResultSafely(this, i, requestCode)
            }
        }
    }
}
