package com.wellara.eos.userpagecomponent.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttFansVisit
import com.wellara.eos.basecomponent.track.code.TrackZttFollowVisit
import com.wellara.eos.basecomponent.user.EOSUserManager
import com.wellara.eos.basecomponent.util.statusbar.StatusBarUtils
import com.wellara.eos.userpagecomponent.R
import shop.adapter.RelationListAdapter
import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import kotlinx.android.synthetic.main.activity_relation_list.*

class RelationListActivity: BaseMvvmActivity<FansViewModel>() {

    private lateinit var adapter: RelationListAdapter

    /**
     * @type [0 关注列表|1 粉丝列表]
     */
    private var relationType = 0

    private var mStart = 0

    /**
     * 当前是否在加载
     */
    private var mLoading: Boolean = false

    private val mRequestCode = 1001

    private var mHasMore: Boolean by RelationListFlagDelegate(false, false, this)

    override fun getLayoutId(): Int = R.layout.activity_relation_list

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result refreshes the list. A cancelled or failed return from the screen
        // opened with mRequestCode leaves the current list as it is.
        if (Activity.RESULT_OK != resultCode) return
        when(requestCode) {
            mRequestCode -> {
                refreshData()
            }
        }
    }

    override fun initActivity() {
        StatusBarUtils.setStatusBar(this.window, true, true)
        // A missing extra defaults to 0, the follow list. Any non-zero value shows the fans list.
        relationType = intent.getIntExtra("relation_type", 0)
        if (relationType == 0) {
            title_bar.setTitle("关注")
            TrackingManager.sendTrackData2(TrackZttFollowVisit())
        } else {
            title_bar.setTitle("粉丝")
            TrackingManager.sendTrackData2(TrackZttFansVisit())
        }

        relation_list.layoutManager = LinearLayoutManager(this)
        adapter = RelationListAdapter(this, relationType)
        adapter.setOnItemClick(RelationItemClickListener(this))
        relation_list.adapter = adapter

        relation_list.addOnScrollListener(RelationScrollListener(this))
    }

    override fun subscribe() {
        viewModel.getLoadLiveData().observe(this, RelationLoadObserver(this))
        viewModel.getRefreshLiveData().observe(this, RelationRefreshObserver(this))
        loadData()
    }

    override fun createViewModel(): Class<FansViewModel> {
        return FansViewModel::class.java
    }

    private fun loadData() {
        // Set before the request so that refreshData ignores refresh triggers while this load is
        // pending.
        mLoading = true
        if (relationType == 0) {
            // The uid is null when no user value is present yet. It is passed through unchanged.
            this.viewModel.loadFollowList(EOSUserManager.getInstance().userLiveData.value?.uid, mStart)
        } else {
            this.viewModel.loadFansList(EOSUserManager.getInstance().userLiveData.value?.uid, mStart)
        }
    }

    private fun refreshData() {
        // Skip while a load is running. Otherwise the reset page and the in-flight page could both
        // be appended.
        if (mLoading) return
        // Reset the offset and clear the adapter before loading, so the refreshed list starts from
        // the first page.
        mStart = 0
        relation_list?.scrollToPosition(0)
        adapter.clear()
        loadData()
    }
}
