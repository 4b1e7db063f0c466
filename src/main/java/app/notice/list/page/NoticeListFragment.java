/*
 * Notice list page for the logged-in anchor. It builds a swipe-to-refresh RecyclerView backed by
 * NoticeListAdapter, gives the adapter delete-confirmation, start-live and share callbacks, and
 * adds refresh and load-more listeners. Every onResume calls loadNoticeList(anchorId, 0, true).
 * The LiveData observers registered in initData replace or extend the adapter items and clear the
 * refresh and loading-more state. The public static accessors let the helper classes in this
 * package read and change the fragment's fields and reach its private methods.
 */
package app.notice.list.page;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.base.fragment.MvvmFragment;
import app.base.scroll.loading.LoadingDialogController;
import app.login.LoginViewModel;
import app.notice.list.NoticeListAdapter;
import app.util.MainHandlerUtil;
import network.monitor.NetworkStateMonitor;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailViewModel;
import com.wellara.eos.anchor.prepare.PrepareRoomViewModel;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

/**
 * Description :预告列表
 */
public class NoticeListFragment extends MvvmFragment<LiveNoticeListViewModel> {

    /**
     * 刷新直播预告列表的布局
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * 填充列表数据的布局
     */
    public RecyclerView recyclerView;

    /**
     * 当前的用户id 即主播id
     */
    public String anchorId = LoginViewModel.getInstance().getUidOrZero() + "";

    /**
     * 当前列表是否正在加载更多
     */
    public boolean isLoadingMore;

    /**
     * 准备开播的viewmodel
     */
    public PrepareRoomViewModel prepareViewModel;

    /**
     * 获取预告详情的viewmodel
     */
    public LiveNoticeDetailViewModel detailViewModel;

    /*
     * 单击item获取存储的预告列表的某个实体
     */
    public LiveNoticeListEntity.ListBean selectedItem;

    /*
     * 首次 onResume 时显示刷新动画
     */
    public boolean firstLoad = true;

    /**
     * Assigned in setupViews, so it stays null until onViewCreated has run.
     */
    public NoticeListAdapter adapter;

    public static NoticeListAdapter getAdapter(NoticeListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * getBaseViewModel, getLoadMoreViewModel, getListViewModel and getRefreshViewModel all return
     * the same inherited viewModel typed as BaseViewModel; callers cast it to
     * LiveNoticeListViewModel.
     */
    public static BaseViewModel getBaseViewModel(NoticeListFragment fragment) {
        return fragment.viewModel;
    }

    public static BaseViewModel getLoadMoreViewModel(NoticeListFragment fragment) {
        return fragment.viewModel;
    }

    public static boolean getLoadingMore(NoticeListFragment fragment) {
        return fragment.isLoadingMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(NoticeListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static BaseViewModel getListViewModel(NoticeListFragment fragment) {
        return fragment.viewModel;
    }

    public static LiveNoticeListEntity.ListBean getSelectedItem(NoticeListFragment fragment) {
        return fragment.selectedItem;
    }

    public static void prepareLive(NoticeListFragment fragment) {
        fragment.startPrepareLive();
    }

    public static BaseViewModel getRefreshViewModel(NoticeListFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Exposes the private isLiveStopped to the load-more listener; it is true whenever the network
     * status value is not 1.
     */
    public static boolean checkLiveStopped(NoticeListFragment fragment) {
        return fragment.isLiveStopped();
    }

    public static boolean setLoadingMore(NoticeListFragment fragment, boolean loadingMore) {
        fragment.isLoadingMore = loadingMore;
        return loadingMore;
    }

    /**
     * Goes through setRefreshing, so a stop request is delayed, and ignored when the indicator is
     * already off.
     */
    public static void updateRefreshing(NoticeListFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static LiveNoticeListEntity.ListBean setSelectedItem(NoticeListFragment fragment, LiveNoticeListEntity.ListBean item) {
        fragment.selectedItem = item;
        return item;
    }

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //获取预告的viewModel
        detailViewModel = ViewModelProviders.of(this).get(LiveNoticeDetailViewModel.class);
        super.onViewCreated(view, savedInstanceState);
        //声明Ui ,Adapter ,添加item点击事件
        setupViews();
    }

    /**
     * Must run after the view exists, because it looks up both views by id.
     */
    private void setupViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.mPullToRefreshView);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        adapter = new NoticeListAdapter(getContext());
        // Delete goes through a confirm dialog, start live stores the item and prepares a room,
        // and share opens the share panel.
        adapter.setPairCallback(new DeleteConfirmAction(this));
        adapter.setLiveCallback(new NoticeItemSelectAction(this));
        adapter.setItemCallback(new NoticeSharePanelAction(this));
        recyclerView.setAdapter(adapter);

        //添加一个线性布局
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        //下拉刷新监听事件
        refreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
        //设置上下拉刷新的颜色
        refreshLayout.setColorSchemeResources(R.color.my_theme_pink, R.color.my_theme_Orange);
        //设置RecyclerView 滚动事件,然后加载更多数据
        recyclerView.addOnScrollListener(new NoticeLoadMoreScrollListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list_layout;
    }

    /**
     * Starting shows the indicator at once. Stopping is ignored when it is already off; otherwise
     * RefreshStopRunnable turns it off after 800 ms. Nothing happens before setupViews assigns
     * refreshLayout.
     */
    private void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            if (!refreshing && !refreshLayout.isRefreshing()) {
                return;
            }
            if (!refreshing) {
                MainHandlerUtil.Companion.getMainHandler().postDelayed(new RefreshStopRunnable(this), 800);
            } else {
                refreshLayout.setRefreshing(refreshing);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //初次加载,onResume出现在前面,所以在这里对fragment 进行是否刷新的控制
        if (firstLoad) {
            setRefreshing(true);
        }
        // Runs on every resume, not only the first, so returning to the page always reloads the
        // list; only the first resume shows the indicator while waiting.
        viewModel.loadNoticeList(anchorId, 0, true);
        firstLoad = false;
    }

    @NonNull
    @Override
    public Class<LiveNoticeListViewModel> getViewModelClass() {
        return LiveNoticeListViewModel.class;
    }


    @Override
    public void initData() {
        // RemoveNoticeCallback uses the Integer in deleteResult as the adapter index to remove,
        // and gets the LoadingDialogController as its loading view.
        viewModel.deleteResult.observe(this, new RemoveNoticeCallback(this, new LoadingDialogController(getContext())));
        viewModel.noticeList.observe(this, new NoticeListResultCallback(this));
    }

    //判断网络状态值是否不等于1
    private boolean isLiveStopped() {
        // Casts and unboxes the current status value, so it must be non-null when this runs.
        return (Integer) NetworkStateMonitor.INSTANCE.getNetworkStatus().getValue() != 1;
    }

    /**
     * 开始直播前的准备工作
     */
    private void startPrepareLive() {
        // Created on the first start request only; the null check keeps PrepareRoomObserver from
        // being registered again on later taps.
        if (prepareViewModel == null) {
            prepareViewModel = ViewModelProviders.of(this).get(PrepareRoomViewModel.class);
            prepareViewModel.errorData.observe(this, new PrepareRoomObserver(this));
        }
        // Reads selectedItem.goods_id, so selectedItem must be set before prepareLive is called.
        prepareViewModel.prepareRoom(LoginViewModel.getInstance().getUidOrZero(), selectedItem.goods_id);
    }

    @Override
    public void initViews() {
    }
}
