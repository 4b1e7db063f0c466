/*
 * Shows a single live notice in detail. It reads uid, ln_id and id from the launching intent,
 * looks up its views, and in initData asks its view model to load the notice.
 * NoticeDetailDataCallback observes the result, using a loading dialog controller. Clicks on the
 * start-live and share views go to listener classes that receive this activity. startLive creates
 * a PrepareRoomViewModel the first time it runs, and onDestroy stops the countdown.
 */
package com.wellara.eos.anchor.notice.live_notice_detail;

import android.arch.lifecycle.ViewModelProviders;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeDetailEntity;
import com.wellara.eos.anchor.prepare.PrepareRoomViewModel;
import com.wellara.eos.anchor.widget.LiveNoticeCountDownView;
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;
import com.wellara.eos.basecomponent.track.code.TrackForecastVisit;

import app.notice.detail.NoticeDetailClickListener;
import app.notice.detail.NoticeDetailEnterClickListener;
import app.notice.detail.NoticeDetailDataCallback;
import app.notice.detail.PrepareLiveResultObserver;
import app.tracking.TrackingManager;
import app.login.LoginViewModel;
import app.base.scroll.loading.LoadingDialogController;
import app.util.statusbar.StatusBarUtils;

import java.util.List;

/**
 * 预告详情
 */
public class LiveNoticeDetailActivity extends BaseMvvmActivity<LiveNoticeDetailViewModel> {

    public TextView titleView;

    public TextView anchorNameView;

    public TextView subscriptionView;

    public SimpleDraweeView anchorAvatar;

    public SimpleDraweeView avatar;

    public LiveNoticeCountDownView countDownView;//倒计时

    public TextView createLiveView;//主播发起直播

    public TextView shareView;//分享直播预告单

    /**
     * This field and the two below are filled from intent extras in initView; getStringExtra
     * yields null for an absent extra, and the values go to loadDetail unchanged.
     */
    public String uid;
    public String lnId;//关联的直播预告单id
    public String id;


    public String coverUrl;
    /**
     * The list that startLive passes to prepareRoom.
     */
    public List<Integer> ids;

    public PrepareRoomViewModel prepareViewModel;

    public LiveNoticeDetailEntity detailEntity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_my_notice;
    }

    @Override
    @NonNull
    public Class getViewModelClass() {
        return LiveNoticeDetailViewModel.class;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(getWindow(), true, true);
        uid = getIntent().getStringExtra("uid");
        lnId = getIntent().getStringExtra("ln_id");
        id = getIntent().getStringExtra("id");

        titleView = findViewById(R.id.tv_title);
        anchorNameView = findViewById(R.id.tv_anchor_name);
        subscriptionView = findViewById(R.id.subscription);//关注
        anchorAvatar = findViewById(R.id.sdv_anchor);
        avatar = findViewById(R.id.sdv_avatar);
        countDownView = findViewById(R.id.count_down_view);
        createLiveView = findViewById(R.id.tv_create_live);//主播发起直播
        shareView = findViewById(R.id.tv_share_livepre);//分享直播预告单


        // Both listeners receive this activity itself, which gives them access to its public
        // fields and methods.
        createLiveView.setOnClickListener(new NoticeDetailClickListener(this));
        shareView.setOnClickListener(new NoticeDetailEnterClickListener(this));


        //埋点，看了一个直播预告详情页
        TrackForecastVisit trackForecastView = new TrackForecastVisit();
        TrackingManager.INSTANCE.sendTrackData(trackForecastView);
    }


    @Override
    public void initData() {
        // The load starts before the observer is attached; LiveData hands its latest value to an
        // observer once it becomes active, so a result set in between is still delivered.
        viewModel.loadDetail(uid, lnId, id);
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.getDetailLiveData().observe(this, new NoticeDetailDataCallback(this, new LoadingDialogController(this)));
    }

    /**
     * 开播，首次调用时创建并监听开播用的 ViewModel
     */
    public void startLive() {
        // Only on the first call: ViewModelProviders returns the activity-scoped instance, and
        // this check stops later taps from attaching another PrepareLiveResultObserver to
        // errorData, which would report each error more than once.
        if (prepareViewModel == null) {
            prepareViewModel = ViewModelProviders.of(this).get(PrepareRoomViewModel.class);
            prepareViewModel.errorData.observe(this, new PrepareLiveResultObserver(this));
        }
        // Prepares with the logged-in user's uid from LoginViewModel, not the uid extra this screen
        // was opened with.
        prepareViewModel.prepareRoom(LoginViewModel.getInstance().getUidOrZero(), ids);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView assigned the view; cancelling keeps the
        // countdown from running after the screen is gone.
        if (countDownView != null) {
            countDownView.cancelCountDown();
        }
    }


}
