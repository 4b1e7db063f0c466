/*
 * Lists the reasons a user can give for closing the account and hands the choice and the close
 * request to listener and observer classes outside this file. initView builds the reason list and
 * the close button. initData then attaches the observers to the data source's LiveData with this
 * activity as lifecycle owner and asks for the reasons. The listeners and observers receive the
 * activity and use the public accessors below to read the adapter, the chosen position and the
 * view model.
 */
package com.wellara.eos.userpagecomponent.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.user.shop.CloseAccountClickListener
import app.user.shop.CloseAccountReasonClickListener
import app.user.shop.CloseAccountReasonsObserver
import app.user.shop.CloseAccountResultObserver
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.dalrovel.commonui.EosTitleBar
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.viewmodel.CloseAccountViewModel
import shop.adapter.CloseAccountAdapter

/**
 * 注销账号：选择注销原因，确认后注销并回到登录页
 */
class CloseAccountActivity : BaseMvvmActivity<CloseAccountViewModel>() {

    private var adapter: CloseAccountAdapter? = null

    /**
     * Position of the chosen reason, -1 while none is chosen.
     */
    private var checkedPosition = -1

    override fun getLayoutId(): Int = R.layout.activity_close_account

    override fun getViewModelClass(): Class<CloseAccountViewModel> {
        return CloseAccountViewModel::class.java
    }

    override fun initView() {
        findViewById<EosTitleBar>(R.id.title_bar).setTitle("注销账号")
        val recyclerView = findViewById<RecyclerView>(R.id.rv_close_account_reason)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CloseAccountAdapter(this)
        adapter?.setOnItemClick(CloseAccountReasonClickListener(this))
        recyclerView.adapter = adapter
        findViewById<View>(R.id.tv_close_account).setOnClickListener(CloseAccountClickListener(this))
    }

    override fun initData() {
        viewModel.dataSource.closeAccountReasonResult().observe(this, CloseAccountReasonsObserver(this))
        viewModel.dataSource.closeAccountSuccess().observe(this, CloseAccountResultObserver(this))
        // Requested after both observers are attached, so the reply reaches
        // CloseAccountReasonsObserver.
        viewModel.fetchReasons()
    }

    fun getAdapter(): CloseAccountAdapter? = adapter

    fun getCheckedPosition(): Int = checkedPosition

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
    }

    companion object {
        /**
         * Gives classes outside the activity access to its view model.
         */
        fun getViewModel(activity: CloseAccountActivity): CloseAccountViewModel = activity.viewModel
    }
}
