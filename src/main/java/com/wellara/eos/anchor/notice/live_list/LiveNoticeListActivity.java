/*
 * Shows a user's live notices and live replays as two swipeable pages with a tab strip. The base
 * activity takes the layout and view model type from getLayoutId and getViewModelClass. initView
 * creates both pages and sets the pager's adapter, then initIndicator attaches the tab strip to
 * that same pager.
 */
package com.wellara.eos.anchor.notice.live_list;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import torviNor.widget.topbar.base.CommonNavigator;
import torviNor.widget.topbar.base.MagicIndicator;

import topbar.indicator.pager.helper.IndicatorBinder;

import com.wellara.eos.anchor.R;
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;

import app.notice.list.page.NoticePagerAdapter;
import app.notice.list.page.NoticeListFragment;
import app.notice.list.page.LiveReplayListFragment;
import app.notice.list.TabPagerAdapter;
import app.util.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeListActivity extends BaseMvvmActivity<LiveNoticeListViewModel> {

    public ViewPager viewPager;
    /**
     * Tab labels, in the same order as the pages added in initView: notices first, then replays.
     */
    public List<String> titles = new ArrayList<String>() {{
        add("直播预告");
        add("直播回放");
    }};

    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice_list_layout;
    }

    @Override
    @NonNull
    public Class getViewModelClass() {
        return LiveNoticeListViewModel.class;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(getWindow(), true, true);
        // This must be assigned before initIndicator runs, because the binder reads this field and
        // would otherwise get null.
        viewPager = findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        // Page order here decides which index each page gets, so index 0 is the notice list and
        // index 1 is the replay list.
        fragments.add(NoticeListFragment.newInstance());
        fragments.add(LiveReplayListFragment.newInstance());
        viewPager.setAdapter(new NoticePagerAdapter(getSupportFragmentManager(), fragments));
        initIndicator();
    }

    private void initIndicator() {
        MagicIndicator magicIndicator =findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new  CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TabPagerAdapter(this));
        magicIndicator.setNavigator(navigator);
        // Runs last so the navigator already has its adapter and the pager already has its pages
        // when the two are linked.
        IndicatorBinder.bind(magicIndicator, viewPager);
    }



    @Override
    public void initData() {


    }



}
