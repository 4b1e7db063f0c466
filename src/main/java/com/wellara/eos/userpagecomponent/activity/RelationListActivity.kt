/*
 * Shows either the followed-users list or the fans list of the logged-in user in a RecyclerView,
 * picked by the "relation_type" intent extra. initView must run first, since it sets relationType
 * and creates the adapter that later calls use. initData attaches observers to the view model's
 * two LiveData lists, then starts the first load with offset mStart. A RESULT_OK return for
 * request 1001 resets the offset, clears the adapter and loads again.
 */
package com.wellara.eos.userpagecomponent.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttFansVisit
import com.wellara.eos.basecomponent.track.code.TrackZttFollowVisit
import app.login.LoginViewModel
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.userpagecomponent.R
import shop.adapter.RelationListAdapter
import com.wellara.eos.userpagecomponent.viewmodel.FansViewModel
import app.user.shop.RelationItemClickListener
import app.user.shop.RelationListFlagDelegate
import app.user.shop.RelationLoadObserver
import app.user.shop.RelationRefreshObserver
import app.user.shop.RelationScrollListener
import kotlinx.android.synthetic.main.activity_relation_list.*

class RelationListActivity: BaseMvvmActivity<FansViewModel>() {

    // Created in initView; refreshData clears it, so a refresh needs initView to have run first.
    lateinit var adapter: RelationListAdapter

    /**
     * @type [0 关注列表|1 粉丝列表]
     */
    private var relationType = 0

    // Offset sent with each load request; refreshData sets it back to 0 so the reload starts at
    // the beginning.
    var mStart = 0

    /**
     * 当前是否在加载
     */
    var mLoading: Boolean = false

    val mRequestCode = 1001

    // Reads and writes go through RelationListFlagDelegate, which is given this activity as well
    // as two false values.
    var mHasMore: Boolean by RelationListFlagDelegate(false, false, this)

    override fun getLayoutId(): Int = R.layout.activity_relation_list

    // A cancelled result, or any request code other than 1001, leaves the list unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) return
        when(requestCode) {
            mRequestCode -> {
                refreshData()
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(this.window, true, true)
        // A missing extra gives 0, the followed-users list; any nonzero value, such as 2, is
        // treated as the fans list.
        relationType = intent.getIntExtra("relation_type", 0)
        if (relationType == 0) {
            title_bar.setTitle("关注")
            TrackingManager.sendTrackData(TrackZttFollowVisit())
        } else {
            title_bar.setTitle("粉丝")
            TrackingManager.sendTrackData(TrackZttFansVisit())
        }

        relation_list.layoutManager = LinearLayoutManager(this)
        adapter = RelationListAdapter(this, relationType)
        adapter.setOnItemClick(RelationItemClickListener(this))
        relation_list.adapter = adapter

        relation_list.addOnScrollListener(RelationScrollListener(this))
    }

    override fun initData() {
        // Both observers are attached before the first loadData call.
        viewModel.followingList.observe(this, RelationLoadObserver(this))
        viewModel.followerList.observe(this, RelationRefreshObserver(this))
        loadData()
    }

    override fun getViewModelClass(): Class<FansViewModel> {
        return FansViewModel::class.java
    }

    fun loadData() {
        mLoading = true
        if (relationType == 0) {
            // The uid is null when no user value is set, and it is passed on unchanged.
            this.viewModel.loadFollowList(LoginViewModel.getInstance().userLiveData.value?.uid, mStart)
        } else {
            this.viewModel.loadFansList(LoginViewModel.getInstance().userLiveData.value?.uid, mStart)
        }
    }

    private fun refreshData() {
        // Skips the refresh while mLoading is true, so a returning result does not clear the list
        // during a load that is already running.
        if (mLoading) return
        mStart = 0
        relation_list?.scrollToPosition(0)
        adapter.clear()
        loadData()
    }
}
